/*
 * Expiry settings for a store. Flags record which of the two times b_2.d reports as different from
 * UNSET. Size limiting is always marked on and weight limiting always off.
 */
package mn;

import mk.b_2;

public final class StoreConfig {

    public static final long UNSET = b_2.u;

    public final long expireAfterWrite;

    public final long expireAfterAccess;
    public final boolean hasExpireAfterWrite;
    public final boolean hasExpireAfterAccess;
    public final boolean hasMaxSize;
    public final boolean hasMaxWeight;

    public StoreConfig(long expireAfterWrite, long expireAfterAccess) {
        this.expireAfterWrite = expireAfterWrite;
        this.expireAfterAccess = expireAfterAccess;
        long unset = UNSET;
        // If UNSET is passed for either time and b_2.d(UNSET, UNSET) holds, the matching flag is
        // false. StoreDefaults does this for expireAfterAccess.
        this.hasExpireAfterWrite = !b_2.d(expireAfterWrite, unset);
        this.hasExpireAfterAccess = !b_2.d(expireAfterAccess, unset);
        this.hasMaxSize = true;
        this.hasMaxWeight = false;
    }
}
