/*
 * Preference key whose equality and hash depend only on its name.
 */
package app.prefs

class PrefKey(val name: String) {

    override fun equals(other: Any?): Boolean = other is PrefKey && name == other.name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
