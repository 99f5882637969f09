/*
 * Manages the app's display language through an interface whose default methods delegate to
 * top-level helpers. The chosen language is kept in the global CURRENT_LANGUAGE, and implementers
 * supply DEFAULT_LANGUAGE and SUPPORTED_LANGUAGES. CURRENT_LANGUAGE is mapped to separate codes
 * for feeds and for the server. The saved choice is read from a private SharedPreferences file
 * named after the package.
 */
package pl.mp.library.appbase.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface AppLanguageProvider {
    companion object {
        // Key name for shared prefs of changed application language
        const val LANGUAGE_KEY = "changeLocale"

        /**
         * Global and starts as NONE; localeForFeeds and localeForServer read it on every access,
         * so they follow any later change.
         */
        var CURRENT_LANGUAGE: AppLanguage = AppLanguage.NONE

        val localeForFeeds: String
            get() = when (CURRENT_LANGUAGE) {
                // Only Ukrainian differs from its own code here: UKRAINIAN gives "ua" while its
                // code is "uk".
                AppLanguage.UKRAINIAN -> "ua"
                else -> CURRENT_LANGUAGE.code
            }

        val localeForServer: String
            get() = when (CURRENT_LANGUAGE) {
                AppLanguage.SPANISH -> "cl"
                AppLanguage.ENGLISH -> "gb"
                else -> AppLanguage.POLISH.code
            }

    }

    val DEFAULT_LANGUAGE: AppLanguage
    val SUPPORTED_LANGUAGES: Set<AppLanguage>

    /**
     * Open default system app language picker
     * (only for version >= TIRAMISU)
     */
    @SuppressLint("InlinedApi")
    fun openSystemAppLanguageSettings(ctx: Context, resultListener: ActivityResultLauncher<Intent>) {
        openAppLocaleSettings(ctx, resultListener)
    }

    /**
     * @param newConfig New android application configuration
     */
    fun handleSystemAppLangChange(ctx: Context, newConfig: Configuration): Boolean {
        return updateSavedLanguage(ctx, newConfig)
    }

    /**
     * Opens the system language picker on TIRAMISU and newer,
     * otherwise the app's own language dialog.
     */
    fun showLanguagePicker(ctx: Context, resultListener: ActivityResultLauncher<Intent>) {
        // The branch depends on the runtime API level only, not on anything the implementer
        // supplies.
        if (SDK_INT >= TIRAMISU)
            openSystemAppLanguageSettings(ctx, resultListener)
        else showLanguageDialog(ctx)
    }


    fun getSavedAppLanguage(ctx: Context): String? {
        // Returns null when no language was ever stored under LANGUAGE_KEY.
        return ctx
            .getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY, null)
    }

    fun saveAppLanguage(ctx: Context, languageCode: String) {
        setAppLanguageByCode(ctx, languageCode)
    }

    fun setAppLanguageBasedOnPreference(ctx: Context) {
        initLanguage(ctx)
    }

}
