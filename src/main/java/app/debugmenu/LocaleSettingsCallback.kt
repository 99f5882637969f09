/*
 * One object serves two roles for the settings screen. As a click listener, it asks the
 * application to show its language picker through the fragment's launcher. As that launcher's
 * result callback, it logs the change and reapplies the app language from preferences.
 */
package app.debugmenu

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.AppLanguageProvider

class LocaleSettingsCallback(
    val fragment: SettingsPreferenceFragment,
) : ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener {
    /**
     * The result code and data are ignored, so the language is reapplied however the picker
     * closes.
     */
    override fun onActivityResult(result: ActivityResult) {
        val logger = GlobalContext.get().get<Logger>()
            .withTag(SettingsPreferenceFragment::class.simpleName ?: "Unknown")
        logger.d("settings.locale.change")
        (fragment.requireContext().applicationContext as AppLanguageProvider)
            .setAppLanguageBasedOnPreference(fragment.requireContext().applicationContext)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        (fragment.requireContext().applicationContext as AppLanguageProvider)
            .showLanguagePicker(fragment.requireContext(), fragment.languagePickerLauncher)
        // Returning true marks the click as handled.
        return true
    }
}
