/*
 * Shows the licences screen: the activity title is set, the entries are inflated from XML, and the
 * book, drugs and office entries each get a click listener. The safe calls skip any entry missing
 * from the XML.
 */
package app.debugmenu

import actions.PreferenceClickAction
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import pl.mp.empendium.R
import reporting.ErrorReporter

class LicencesSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        requireActivity().setTitle(R.string.eula_title)
        addPreferencesFromResource(R.xml.licences)

        val fragment = this
        val drugs = findPreference<Preference>("licence_drugs")
        val book = findPreference<Preference>("licence_book")
        val office = findPreference<Preference>("licence_office")

        // Only the book entry gets the fragment itself. The other two get ErrorReporter instances
        // that differ only in their number.
        book?.onPreferenceClickListener = PreferenceClickAction(19, fragment)
        drugs?.onPreferenceClickListener = ErrorReporter(3)
        office?.onPreferenceClickListener = ErrorReporter(4)
    }
}
