/*
 * Builds the shared default StoreConfig once, at class load. Writes expire after h_2.m(24,
 * d_2.HOURS), and access expiry is left at UNSET.
 */
package mn;

import h3.ErrorUtil;

import mk.b_2;
import mk.d_2;
import mk.h_2;
import mk.n_2;

public abstract class StoreDefaults {

    public static final StoreConfig DEFAULTS;

    static {
        n_2 companion = b_2.t;
        long expireAfterWrite = h_2.m(24, d_2.HOURS);
        long unset = StoreConfig.UNSET;
        DefaultHolder holder = DefaultHolder.DEFAULT;
        StoreConfig config = null;
        // Both checks compare a value with itself. If either one is false, ErrorUtil.fail receives
        // the message and DEFAULTS stays null.
        if (holder.equals(holder)) {
            if (b_2.d(unset, unset)) {
                config = new StoreConfig(expireAfterWrite, unset);
            } else {
                ErrorUtil.fail("Cannot set expireAfterWrite with expireAfterAccess already set");
            }
        } else {
            ErrorUtil.fail("Cannot setMaxSize when maxWeight or weigher are already set");
        }
        DEFAULTS = config;
    }
}
