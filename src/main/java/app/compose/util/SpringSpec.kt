/*
 * Time-based motion spec made of duration, delay (default 0) and easing (default LinearEasing);
 * equals and hashCode cover all three, and vectorize passes them unchanged to VectorizedSpec.
 */
package app.compose.util

class SpringSpec(
    @JvmField val duration: Int,
    @JvmField val delay: Int = 0,
    @JvmField val easing: Easing = LinearEasing,
) : TimedMotionSpec {
    override fun equals(other: Any?): Boolean {
        if (other is SpringSpec) {
            if (other.duration == duration && other.delay == delay && other.easing == easing) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val seed = duration * 31
        return (easing.hashCode() + seed) * 31 + delay
    }

    override fun vectorize(converter: ValueConverter): VectorizedTimedSpec =
        VectorizedSpec(duration, delay, easing)
}
