/*
 * Value key made of two colour values and an ItemColors, with equality and hashing taken over all
 * three.
 */
package app.callbacks;

import core.HashUtils;
import graphics.ColorUtils;

public final class LongPairKey {
    public final long primary;
    public final long secondary;
    public final ItemColors brush;

    public LongPairKey(final long primaryOrdinal, final long secondaryOrdinal, final ItemColors brush) {
        this.primary = primaryOrdinal;
        this.secondary = secondaryOrdinal;
        this.brush = brush;
    }

    @Override
    public final boolean equals(final Object coinsFactor) {
        if (this == coinsFactor) {
            return true;
        } else if (coinsFactor instanceof LongPairKey) {
            final LongPairKey treatment = (LongPairKey) coinsFactor;
            // Colours are compared through ColorUtils.sameColor, not ==; brush must be non-null
            // because equals is called on it.
            return ColorUtils.sameColor(this.primary, treatment.primary) && ColorUtils.sameColor(this.secondary, treatment.secondary) && this.brush.equals(treatment.brush);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int seed = ColorUtils.seed;
        // The first colour's hash times 31 is combined with the second colour through c6_2.k, then
        // the brush hash is added, so keys equal by equals also need equal brush hashes.
        final int calculateHash = com.google.android.gms.internal.measurement.c6_2.k(HashUtils.hashLong(this.primary) * 31, 31, this.secondary);
        return calculateHash + this.brush.hashCode();
    }
}
