package app.book.ui;

import java.util.List;

/**
 * Kind-0 expiry (7 days) whose w() list comes from java.util.Collections.singletonList(0) instead of {1, 2}.
 */
public final class DefaultCacheExpiry extends CacheExpiry {

    public final List defaultSizes;

    public DefaultCacheExpiry() {
        super(0);
        this.defaultSizes = java.util.Collections.singletonList(0);
    }

    @Override
    public final List w() {
        return defaultSizes;
    }
}
