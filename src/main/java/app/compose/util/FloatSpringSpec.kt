/*
 * Describes a spring by damping ratio, stiffness and an untyped visibility threshold, and equals
 * and hashCode cover all three. vectorize converts a non-null threshold with the converter's
 * toVector before building FloatSpringSpecState, while a null threshold stays null.
 */
package app.compose.util

class FloatSpringSpec(
    @JvmField val dampingRatio: Float,
    @JvmField val stiffness: Float,
    @JvmField val visibilityThreshold: Any?,
) : FiniteMotionSpec {
    /**
     * This constructor defaults to damping 1.0 and stiffness 1500 and keeps only the given
     * threshold.
     */
    constructor(visibilityThreshold: Any?) : this(1.0f, 1500.0f, visibilityThreshold)

    override fun equals(other: Any?): Boolean {
        if (other is FloatSpringSpec) {
            if (other.dampingRatio == dampingRatio && other.stiffness == stiffness &&
                other.visibilityThreshold == visibilityThreshold
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val threshold = visibilityThreshold
        val combined = y6.a_2.E((if (threshold != null) threshold.hashCode() else 0) * 31, dampingRatio, 31)
        return stiffness.toBits() + combined
    }

    override fun vectorize(converter: ValueConverter): VectorizedFiniteSpec {
        val threshold = visibilityThreshold
        val thresholdVector = if (threshold == null) null else converter.toVector.invoke(threshold) as MotionVector
        return FloatSpringSpecState(dampingRatio, stiffness, thresholdVector)
    }
}
