/*
 * Handles book-settings clicks by mode. Mode 0 clears the web view cache; every other mode closes
 * the shared BookDatabase.
 */
package app.book

import androidx.preference.Preference
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.book.room.BookDatabase

/**
 * Clicks of the book settings: 0 clears the web view cache, 1 closes the open book database so
 * it is read anew.
 */
class PreferenceClickListener(
    private val fragment: BookPreferencesFragment,
    private val mode: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (mode) {
            0 -> MPWebView.clearCache(fragment.requireContext())
            else -> {
                BookDatabase.instance?.close()
                // Setting the static to null after closing leaves no closed instance behind for
                // later callers.
                BookDatabase.instance = null
            }
        }
        return true
    }
}
