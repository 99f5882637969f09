/*
 * One Comparator whose ordering is picked by kind from 0 to 9, each kind casting both arguments to
 * one fixed type; any other kind uses a nullable byte-array order. Byte arrays go by length first
 * in kind 0 but lexicographically in the fallback. Files sort newest first, by name descending, or
 * by a fixed-length name prefix.
 */
package sorting

import callback.CallbackEntry
import callback.IndexedCallback
import core.Interval
import entry.NamedEntry
import layout.LayoutNode
import naming.NameUtils
import state.Slot
import java.io.File

// The ordering used is chosen by kind.
class KeyComparator<T>(val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        when (kind) {
            0 -> {
                val u = a as ByteArray
                val v = b as ByteArray
                // Shorter arrays sort first whatever their content: [9] before [0,0]; equal
                // lengths then compare signed bytes, so -1 sorts before 1.
                if (u.size != v.size) return u.size - v.size
                for (i in u.indices) {
                    if (u[i] != v[i]) return u[i] - v[i]
                }
                return 0
            }
            1 -> {
                val u = a as LayoutNode
                val v = b as LayoutNode
                // Lower weight first; equal weights fall back to key(), where compareValues puts
                // null keys first.
                val uW = u.layout.params.weight
                val vW = v.layout.params.weight
                if (uW != vW) {
                    return uW.compareTo(vW)
                } else {
                    return compareValues(u.key(), v.key())
                }
            }
            2 -> {
                val u = a as File
                val v = b as File
                // Arguments swapped, so newer files come first: modified at 200 sorts before 100.
                return v.lastModified().compareTo(u.lastModified())
            }
            3 -> {
                val u = a as NamedEntry
                val v = b as NamedEntry
                return u.name.compareTo(v.name)
            }
            4 -> {
                val u = a as File
                val v = b as File
                // Descending by name: "b" sorts before "a".
                return v.name.compareTo(u.name)
            }
            5 -> {
                val u = a as File
                val v = b as File
                val prefixLength = NameUtils.PREFIX_LENGTH
                // Both names must be at least PREFIX_LENGTH long, or substring throws
                // StringIndexOutOfBoundsException.
                return u.name.substring(0, prefixLength).compareTo(v.name.substring(0, prefixLength))
            }
            6 -> {
                val u = a as Interval<Int>
                val v = b as Interval<Int>
                // Narrower spans first: [2,5] with width 3 sorts before [0,10] with width 10.
                return (u.endInclusive - u.start) - (v.endInclusive - v.start)
            }
            7 -> {
                val u = a as CallbackEntry
                val v = b as CallbackEntry
                // Arguments swapped, so larger keys come first.
                return compareValues(v.key, u.key)
            }
            8 -> {
                val u = a as IndexedCallback<*>
                val v = b as IndexedCallback<*>
                return compareValues(u.index, v.index)
            }
            9 -> {
                val u = a as Slot<*>
                val v = b as Slot<*>
                return compareValues(u.rank, v.rank)
            }
            else -> {
                val u = a as ByteArray?
                val v = b as ByteArray?
                if (u === v) return 0
                // The same reference or two nulls are equal; otherwise null sorts before any
                // array.
                if (u == null) return -1
                if (v == null) return 1

                val n = minOf(u.size, v.size)
                for (i in 0 until n) {
                    if (u[i] != v[i]) return u[i] - v[i]
                }
                // After a shared prefix the shorter array comes first: [1] before [1,0].
                return if (u.size == v.size) 0 else u.size - v.size
            }
        }
    }
}
