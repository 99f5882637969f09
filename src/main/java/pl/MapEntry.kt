/*
 * An immutable key/value pair implementing Map.Entry; it equals only another MapEntry whose key
 * and value are both equal.
 */
package pl

class MapEntry<out K, out V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapEntry<*, *>) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }


    override fun hashCode(): Int {
        // A null key or value hashes as 0.
        return (key?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)
    }


    override fun toString() = "MapEntry(key=$key, value=$value)"
}
