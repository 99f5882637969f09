/*
 * Opens a licence page chosen by kind when its preference is clicked, titled with that
 * preference's title.
 */
package reporting

import actions.showLicenceText
import androidx.preference.Preference

/**
 * Licence list click handlers chosen by kind: 3 shows the drugs licence, 4 the office (ICD, eWUŚ)
 * licence.
 */
class ErrorReporter(val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            3 -> showLicenceText(preference.context, preference.title, "licence_drugs.html")
            4 -> showLicenceText(preference.context, preference.title, "eula.html")
        }
        // True is returned for every kind, so the click counts as handled even when kind matches
        // neither branch and nothing opens.
        return true
    }
}
