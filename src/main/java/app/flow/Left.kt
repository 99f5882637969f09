/*
 * One side of an Either; two Left instances are equal when their values are equal, null included.
 */
package app.flow

class Left(val value: Any?) : Either() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Left) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Left(value=$value)"
}
