/*
 * Settings screen that inflates its preferences and routes the changeLocale entry through
 * LocaleSettingsCallback, which launches the language picker and handles its result.
 */
package app.debugmenu

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import pl.mp.empendium.R

class SettingsPreferenceFragment : PreferenceFragmentCompat() {
    /**
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * property initializer.
     */
    val languagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LocaleSettingsCallback(this),
        )

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        requireActivity().setTitle(R.string.settings)
        addPreferencesFromResource(R.xml.preferences)

        // This is a second callback instance used only as the click listener; it reaches the
        // launcher through the fragment.
        findPreference<Preference>("changeLocale")?.onPreferenceClickListener =
            LocaleSettingsCallback(this)
    }
}
