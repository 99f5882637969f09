/*
 * Holds a shared PackedTable and reads values packed as two chars each.
 */
package app.punycode;

import app.feeds.PackedTable;

public abstract class PunycodeTable {

    public static final PackedTable TABLE = new PackedTable(24);

    public static int readPackedInt(int pos, String packed) {
        // The first char times 128 plus the second; chars 1 and 5 give 133. pos + 1 must lie
        // inside packed.
        return (packed.charAt(pos) << 7) + packed.charAt(pos + 1);
    }
}
