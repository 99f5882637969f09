/*
 * Wraps a Paint2 and an alpha as a Brush whose equality and hash depend only on those two values,
 * while duration always reports PaintDefaults.DEFAULT_DURATION. plus hands both brushes to
 * ConcatUtils.merge, and orElse keeps this brush unless it equals Brush.Unspecified, only then
 * calling the supplier.
 */
package brush

import paint.Paint2
import paint.PaintDefaults
import util.ConcatUtils

class BrushStyle(
    override val brush: Paint2,
    override val alpha: Float
) : Brush {
    override val duration: Long
        get() = PaintDefaults.DEFAULT_DURATION
    override fun plus(o: Brush): Brush = ConcatUtils.merge(this, o)
    override fun orElse(function: () -> Brush): Brush =
        if (this != Brush.Unspecified) this else function()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        other as BrushStyle

        if (brush != other.brush) return false
        // Float.compareTo uses a total order, so NaN alphas count as equal and 0.0 differs from
        // -0.0, which matches Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(" +
                "value=$brush, alpha=$alpha" +
                ')'
    }
}
