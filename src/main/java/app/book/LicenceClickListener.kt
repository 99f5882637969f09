/*
 * Handles taps on the login and licence entries of the book settings by asking whether to clear
 * the stored activation data. Mode 0 titles the dialog with the licence's login; any other mode
 * uses its licence description. OK resets the account, sets both entries' summaries to the "none"
 * text and shows a short snackbar. Cancel closes the dialog and changes nothing.
 */
package app.book

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.licence.Licence
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.runBlocking
import pl.mp.library.appbase.custom.getAccount

/**
 * Clicks on the login (0) and licence (1) entries: both offer to clear the activation data.
 */
class LicenceClickListener(
    private val fragment: BookPreferencesFragment,
    private val licence: Licence,
    private val mode: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (mode == 0) licence.login else licence.licenceDescr)
            .setMessage(pl.mp.library.appbase.R.string.activation_data_clear)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Clears the account, then shows "none" for login and licence
                runBlocking { getAccount(fragment.requireContext()).reset() }
                // If either preference key is missing from the screen, that summary is skipped
                // instead of failing.
                fragment.findPreference<Preference>("loginPref")?.summary =
                    fragment.getString(pl.mp.library.appbase.R.string.none)
                fragment.findPreference<Preference>("licencePref")?.summary =
                    fragment.getString(pl.mp.library.appbase.R.string.none)
                Snackbar.make(fragment.requireView(), pl.mp.library.appbase.R.string.activation_data_cleaned,
                    Snackbar.LENGTH_SHORT).show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
