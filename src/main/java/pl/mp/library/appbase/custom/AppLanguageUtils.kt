/*
 * Picks, stores and applies the app's UI language through AppCompatDelegate per-app locales. At
 * startup initLanguage tries three sources in turn: a saved code found in SUPPORTED_LANGUAGES,
 * then a supported primary system locale, then DEFAULT_LANGUAGE. The functions share the
 * CURRENT_LANGUAGE companion field and the saveAppLanguage/getSavedAppLanguage storage.
 * openAppLocaleSettings falls back to showLanguageDialog when it cannot open the system screen.
 */
package pl.mp.library.appbase.custom

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import org.koin.core.context.GlobalContext
import co.touchlab.kermit.Logger
import java.util.Locale

/**
 * Copies the first locale of config into saved storage when it differs and matches an AppLanguage
 * entry, returning true only then;
 * below API 24 nothing is compared and false is returned.
 */
fun AppLanguageProvider.updateSavedLanguage(context: Context, config: Configuration): Boolean {
    var localeChanged = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val currentLang = getSavedAppLanguage(context)
        val currentLocaleLang = config.locales[0].language ?: ""
        if (currentLang != currentLocaleLang && AppLanguage.entries.any { it.code == currentLocaleLang }) {
            saveAppLanguage(context, currentLocaleLang)
            localeChanged = true
        }
    }
    return localeChanged
}

/**
 * Opens the system's per-app language screen for this package. Any exception from launching, such
 * as no activity handling the action, is logged and the in-app dialog is shown instead.
 */
fun AppLanguageProvider.openAppLocaleSettings(context: Context, activityLauncher: ActivityResultLauncher<Intent>) {
    val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
    intent.data = Uri.fromParts("package", context.packageName, null)
    try {
        activityLauncher.launch(intent)
    } catch (e: Exception) {
        GlobalContext.get().get<Logger>().e("", e)
        showLanguageDialog(context)
    }
}

fun setAppLanguageByCode(context: Context, code: String) {
    // first throws NoSuchElementException when no AppLanguage has this code, and that happens
    // before anything is written to preferences.
    AppLanguageProvider.Companion.CURRENT_LANGUAGE = AppLanguage.entries.first { it.code == code }
    val sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    val editor = sharedPref.edit()
    editor.putString("changeLocale", code)
    editor.apply()
}

fun AppLanguageProvider.initLanguage(context: Context) {
    val savedLang = getSavedAppLanguage(context)
    val savedAppLanguage = SUPPORTED_LANGUAGES.find { it.code == savedLang }
    if (savedAppLanguage != null) {
        AppLanguageProvider.Companion.CURRENT_LANGUAGE = savedAppLanguage
    }
    // A non-NONE language here means the saved code is applied as it is, and the system locales
    // are never consulted.
    if (AppLanguageProvider.Companion.CURRENT_LANGUAGE != AppLanguage.NONE) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(savedLang))
        logInfo("settings.locale: saved $savedLang")
        return
    }
    var pickedLang: String? = null
    val locales = ArrayList<String>()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val localesList = LocaleList.getDefault()
        SUPPORTED_LANGUAGES.forEach { locales.add(it.code) }
        // The loop stops at the first supported system locale. With system locales [de, pl] and
        // only pl supported, pl is found at index 1, so pickedLang stays null and the default is
        // used.
        for (index in 0 until localesList.size()) {
            val lang = localesList[index]?.language
            if (lang != null && locales.contains(lang)) {
                // A supported language is only taken over when it is the primary system locale
                if (index == 0) {
                    pickedLang = lang
                }
                break
            }
        }
    } else {
        // Below API 24 only the single default locale is checked against the supported codes.
        pickedLang = Locale.getDefault().language
        SUPPORTED_LANGUAGES.forEach { locales.add(it.code) }
        if (pickedLang != null && locales.contains(pickedLang)) {
            logInfo("settings.locale: picked system locale $pickedLang")
        } else {
            pickedLang = null
        }
    }
    if (pickedLang == null) {
        pickedLang = DEFAULT_LANGUAGE.code
        logInfo("settings.locale: picked default locale $pickedLang")
    }

    val localeList = LocaleListCompat.forLanguageTags(pickedLang)
    // Saving the pick makes the next initLanguage call take the saved-language early return.
    saveAppLanguage(context, pickedLang)
    AppCompatDelegate.setApplicationLocales(localeList)
}

fun AppLanguageProvider.showLanguageDialog(context: Context) {
    // Names are shown in the device's current default locale, so code 'pl' under an English
    // default appears as 'Polish'.
    val languageNames = SUPPORTED_LANGUAGES.map {
        Locale(it.code).getDisplayName(Locale.getDefault())
    }.toTypedArray()

    val builder = AlertDialog.Builder(context)
    builder.setTitle("Select App Language")
    // which is the row index. It maps back to the right code only because languageNames is built
    // from SUPPORTED_LANGUAGES in the same order.
    builder.setItems(languageNames) { _, which ->
        val code = SUPPORTED_LANGUAGES.elementAt(which).code
        saveAppLanguage(context, code)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }
    builder.show()
}

// Logs at info level through the Koin logger, tagged with the provider's class name
private fun AppLanguageProvider.logInfo(message: String) {
    GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").i(message)
}
