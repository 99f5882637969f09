/*
 * Holds one persisted Kotpref value, reminderNextDate, a Long that reads 0 until it is first set.
 */
package pl.mp.empendium.preferences

import com.chibatching.kotpref.KotprefModel

object EmpendiumPrefs : KotprefModel() {
    var reminderNextDate by longPref(0L)
}
