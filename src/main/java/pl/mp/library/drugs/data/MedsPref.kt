/*
 * Keeps the update's persisted preferences in one Kotpref object, and each property write is
 * committed at once rather than applied later.
 */
package pl.mp.library.drugs.data

import com.chibatching.kotpref.KotprefModel

object MedsPref : KotprefModel() {
    override val commitAllPropertiesByDefault: Boolean = true
    var lastMedsContextDate: String by stringPref(DEFAULT_DATE)
    var downloadingContextDate: String by stringPref()
    var showMedsUpdated: Boolean by booleanPref()
    var fetchId: Int by intPref()
    var updateWorkerId: String by stringPref()
    var lastHighlightedDate: String by stringPref("2020-01-01T12:00:00Z")

    const val DEFAULT_DATE = "2018-01-01T00:00:00"
}
