/*
 * Two cache locations, memory and disk; the constructor takes an order argument but keeps no field
 * from it.
 */
package mn;

public enum CacheLocation {
    MEMORY(1),
    DISK(2);

    CacheLocation(int order) {
    }
}
