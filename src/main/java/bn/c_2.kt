package bn

import ci.d_2

/**
 * An [a_2] whose String value is computed from the given [d_2].
 */
class c_2(k: d_2) : a_2 {

    /**
     * Computed once at construction; equals, hashCode and toString depend only on this value.
     */
    override val value: String = fn.a_2.a(k)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as c_2

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
