/*
 * Holds one concurrent map, created with the holder and never replaced.
 */
package pl;

import j$.util.concurrent.ConcurrentHashMap;

public final class MapHolder {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
