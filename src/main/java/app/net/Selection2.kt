/*
 * Value holder for a start, an end and a handlesCrossed flag.
 */
package app.net

data class Selection2(
    val start: v_2,
    val end: v_2,
    val handlesCrossed: Boolean,
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
