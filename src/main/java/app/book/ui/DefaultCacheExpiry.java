package app.book.ui;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.List;

/**
 * Kind-0 expiry (7 days) whose w() list comes from a4_2.o0(0) instead of {1, 2}.
 */
public final class DefaultCacheExpiry extends CacheExpiry {

    public final List defaultSizes;

    public DefaultCacheExpiry() {
        super(0);
        this.defaultSizes = a4_2.o0(0);
    }

    @Override
    public final List w() {
        return defaultSizes;
    }
}
