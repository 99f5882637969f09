/*
 * Request value with no state: all instances are equal, share one constant hash and print the same
 * fixed description.
 */
package mn;

public final class StoreReadRequest {

    static {
        // Calling values() makes CacheLocation initialize along with this class; the getClass
        // calls have no other effect.
        CacheLocation[] cacheLocations = CacheLocation.values();
        for (CacheLocation cacheLocation : cacheLocations) {
            cacheLocation.getClass();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreReadRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is evaluated in int arithmetic, so the product may wrap. It is a constant,
        // which keeps it consistent with equals treating all instances as equal.
        return ((97308309 * 31 * 31 + 1231) * 31 + 1237) * 31 + 1231;
    }

    @Override
    public final String toString() {
        return "StoreReadRequest(key=feeds, skippedCaches=0, refresh=true, fallBackToSourceOfTruth=false, fetch=true)";
    }
}
