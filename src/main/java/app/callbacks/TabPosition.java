/*
 * Immutable value of a tab's left edge, width and content width, compared value by value with
 * DpHelper and printed with a derived right edge.
 */
package app.callbacks;

import hashing.ConcatUtils;
import units.DpHelper;

public final class TabPosition {
    public final float left;
    public final float width;
    public final float contentWidth;

    /**
     * Arguments map positionally to left, width and contentWidth, whatever their names say.
     */
    public TabPosition(final float icon, final float contentWidth, final float plusMinus) {
        this.left = icon;
        this.width = contentWidth;
        this.contentWidth = plusMinus;
    }

    @Override
    public final boolean equals(final Object surface) {
        if (this == surface) {
            return true;
        } else if (surface instanceof TabPosition) {
            final TabPosition editTile = (TabPosition) surface;
            return DpHelper.equalsDp(this.left, editTile.left) && DpHelper.equalsDp(this.width, editTile.width) && DpHelper.equalsDp(this.contentWidth, editTile.contentWidth);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Left's raw float bits times 31 are combined with width through ConcatUtils.mix, then
        // contentWidth's bits are added.
        final int hashCode2 = ConcatUtils.mix(Float.floatToIntBits(this.left) * 31, this.width, 31);
        return hashCode2 + Float.floatToIntBits(this.contentWidth);
    }

    @Override
    public final String toString() {
        // Right is not stored but printed from left plus width, e.g. left 8 and width 40 print
        // right=48.
        final StringBuilder fnTextView = new StringBuilder("TabPosition(left=");
        final float left = this.left;
        com.google.android.gms.internal.measurement.c6_2.y(left, fnTextView, ", right=");
        final float width = this.width;
        // right edge is left + width
        return fnTextView.append((Object) DpHelper.formatDp(left + width)).append(", width=").append((Object) DpHelper.formatDp(width)).append(", contentWidth=").append((Object) DpHelper.formatDp(this.contentWidth)).append(')').toString();
    }
}
