/*
 * Derives a cache lifetime in milliseconds and a size list from a kind code, and reports them
 * through x() and w(). Debug mode replaces either lifetime with five minutes.
 */
package app.book.ui;

import java.util.List;

import pl.mp.library.appbase.kotlin.AppData;

public class CacheExpiry extends t5.d_2 {

    public final int kind;
    public final long duration;
    public final List sizes;

    public CacheExpiry(int kind) {
        super(1);
        this.kind = kind;

        long expiry = 0;

        switch (kind) {
            case 1:
                sizes = java.util.Arrays.asList(4, 2);
                // Fifteen days is 86,400,000 ms × 15 = 1,296,000,000, which still fits the int
                // arithmetic before it is widened to long.
                expiry = 1000 * 60 * 60 * 24 * 15;
                break;
            default:
                sizes = java.util.Arrays.asList(1, 2);
                expiry = 1000 * 60 * 60 * 24 * 7;
                break;
        }

        // Debug builds expire after five minutes
        if (AppData.INSTANCE.getShowDebug()) {
            expiry = 1000 * 60 * 5;
        }

        this.duration = expiry;
    }

    @Override
    public List w() {
        return sizes;
    }

    @Override
    public final long x() {
        return duration;
    }
}
