/*
 * A mutable pair of nullable ints that both sides may leave unset, with field-by-field equality, a
 * matching hash, a copy, and a dash-joined text form.
 */
package app.core

import app.parser.Stream

internal class MutableIntPair(
    @JvmField var first: Int?,
    @JvmField var second: Int?,
) : MutablePair<Int?, Int?>, Stream {

    override fun copy(): Any = MutableIntPair(first, second)

    override fun getFirst(): Int? = first

    override fun setFirst(first: Int?) {
        this.first = first
    }

    override fun getSecond(): Int? = second

    override fun setSecond(second: Int?) {
        this.second = second
    }

    override fun equals(other: Any?): Boolean =
        other is MutableIntPair && first == other.first && second == other.second

    /**
     * A null side hashes as 0, so (1, 2) gives 31*1+2 = 33 and (null, 2) gives 2.
     */
    override fun hashCode(): Int = 31 * (first.hashCode()) + second.hashCode()

    /**
     * An unset side prints as "??", so (5, null) reads "5-??".
     */
    override fun toString(): String = buildString {
        append(first ?: "??")
        append('-')
        append(second ?: "??")
    }
}
