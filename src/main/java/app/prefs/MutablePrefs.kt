/*
 * Keeps preference values keyed by PrefKey, guarded by a flag that makes every write throw once it
 * is set. Byte arrays are copied on the way in and out and are compared and hashed by content,
 * while sets are stored as unmodifiable copies.
 */
package app.prefs

import app.concurrent.AtomicFlag
import java.util.Collections

class MutablePrefs(val map: LinkedHashMap<PrefKey, Any>, frozen: Boolean) {
    // once set, every mutation is rejected
    val mutationGuard = AtomicFlag(frozen)

    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    /**
     * Builds a new insertion-ordered map, so later writes to this instance do not appear in the
     * result.
     */
    fun toMap(): Map<PrefKey, Any> =
        // byte arrays are copied so the stored values cannot be changed from outside
        Collections.unmodifiableMap(
            map.asIterable().associateBy(
                { it.key },
                {
                    when (val value = it.value) {
                        is ByteArray -> value.copyOf()
                        else -> it.value
                    }
                },
            ),
        )

    fun checkMutable() {
        // The flag is read on every call, so setting it later freezes an instance that is already
        // in use.
        if (!mutationGuard.flag.get()) {
            return
        }

        throw IllegalStateException("Do mutate preferences once returned to DataStore.")
    }

    operator fun get(key: PrefKey): Any? = map[key].let {
        // Only byte arrays are copied, and other values, including the stored sets, come back as
        // they are.
        if (it is ByteArray) it.copyOf() else it
    }

    fun remove(key: PrefKey) {
        checkMutable()

        map.remove(key)
    }

    /**
     * Both entry points run the guard check, so neither can write to a frozen instance.
     */
    fun set(key: PrefKey, value: Any?) = setUnchecked(key, value)

    override fun equals(other: Any?): Boolean =
        other is MutablePrefs &&
                (other.map === map || other.map.size == map.size && other.map.all {
                    // Stored values are never null, so null here means the key is missing, and
                    // with equal sizes the two maps must hold the same keys.
                    when (val otherValue = map[it.key]) {
                        null -> false
                        else ->
                            when (val value = it.value) {
                                is ByteArray ->
                                    otherValue is ByteArray && value.contentEquals(
                                        otherValue,
                                    )

                                else -> value == otherValue
                            }
                    }
                })

    fun setUnchecked(key: PrefKey, value: Any?) {
        checkMutable()

        when (value) {
            // Passing null deletes the key, for example set(k, null) leaves no entry for k.
            null -> remove(key)
            is Set<*> -> map[key] = Collections.unmodifiableSet(value.toSet())
            is ByteArray -> {
                // stored as a copy, compared by content
                map[key] = value.copyOf()
            }
            else -> map[key] = value
        }
    }

    /**
     * Only the values are summed, so entry order does not change the hash, and equal maps still
     * give equal sums.
     */
    override fun hashCode(): Int =
        map.entries.fold(0) { sum, entry ->
            sum +
                    when (val value = entry.value) {
                        is ByteArray -> value.contentHashCode()
                        else -> value.hashCode()
                    }
        }

    override fun toString(): String =
        map.entries.joinToString(",\n", "{\n", "\n}", transform = { "  ${it.key} = ${it.value}" })
}
