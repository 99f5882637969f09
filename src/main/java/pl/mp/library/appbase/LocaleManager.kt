/*
 * Chooses, stores and applies the app's UI language code. getLanguage returns the code saved in
 * shared preferences under LANGUAGE_KEY. If no valid code is saved, it takes the device's first
 * locale, matches it against SUPPORTED_LANGUAGES and saves the result. setLocaleContext applies
 * that code to a new Context, and setNewLocale stores a chosen code, then relaunches the task and
 * ends the process.
 */
package pl.mp.library.appbase

import F9.n_2

import H1.h_2
import H1.o_2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build

import androidx.preference.k_2

import c8.x_2

import java.util.Locale

import kb.a_2

object LocaleManager {

  const val LANGUAGE_KEY = "changeLocale"

  const val LANGUAGE_ENGLISH = "en"
  const val LANGUAGE_POLISH = "pl"
  const val LANGUAGE_UKRAINIAN = "ua"
  const val LANGUAGE_RUSSIAN = "ru"
  const val LANGUAGE_SPANISH = "es"

  var DEFAULT_LANG = ""

  /**
   * Stays null until init runs, and while it is null device detection matches nothing and yields
   * an empty code.
   */
  var SUPPORTED_LANGUAGES: Set<String>? = null

  fun init(langs: Set<String>?, defaultLang: String) {
    SUPPORTED_LANGUAGES = langs
    DEFAULT_LANG = defaultLang
  }

  @SuppressLint("ApplySharedPref")
  private fun saveAppLocale(context: Context, lang: String) {
    a_2.a.a("Saving lang: $lang")
    context.getSharedPreferences(k_2.a(context),
        Context.MODE_PRIVATE)
        ?.edit()
        ?.putString(LANGUAGE_KEY, lang)
        ?.commit()
  }

  @SuppressLint("ApplySharedPref")
  private fun getSavedLang(context: Context): String {
    val savedLang = context.getSharedPreferences(k_2.a(context),
        Context.MODE_PRIVATE)
        ?.getString(LANGUAGE_KEY, "")
        ?: ""

    // An empty saved value skips validation, so getLanguage falls through to device detection.
    if (savedLang.isNotEmpty()) {
      val sLang = SUPPORTED_LANGUAGES ?: x_2.y
      // A stored code missing from the supported set is deleted, which makes the next call detect
      // the language again.
      if (!sLang.contains(savedLang)) {
        a_2.a.f("Removing lang")
        context.getSharedPreferences(k_2.a(context),
            Context.MODE_PRIVATE)
            ?.edit()
            ?.remove(LANGUAGE_KEY)
            ?.commit()

        return ""
      }
    }

    return savedLang
  }

  fun getLanguage(ctx: Context): String {
    val lang = getSavedLang(ctx)

    if (lang.isNotEmpty()) return lang

    val localeList: h_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      h_2(o_2(h_2.b_2.c()))
    } else {
      h_2.a(Locale.getDefault())
    }

    // Only the first locale counts: "uk_UA" lowercases to "uk_ua", which contains "ua" and selects
    // Ukrainian.
    var currentLocale: String =
        localeList.a[0]?.toString() ?: Locale.getDefault().toString()

    currentLocale = currentLocale.lowercase(Locale.ROOT)
    // The first supported code in set iteration order that appears as a substring wins.
    val lang2 = (SUPPORTED_LANGUAGES ?: emptyList()).firstOrNull {
      currentLocale.contains(it) || n_2.w(currentLocale, it, false)
    } ?: ""
    // An empty result is saved too, and it reads as absent later, so detection repeats on every
    // call until something matches.
    saveAppLocale(ctx, lang2)

    return lang2
  }

  // Returns a context configured for the chosen language
  fun setLocaleContext(ctx: Context): Context {
    val lang = getLanguage(ctx)

    if (lang.isEmpty()) return ctx

    var newContext = ctx
    val resources: Resources = ctx.resources
    val configuration = resources.configuration
    val locale = Locale(lang)
    // This also changes the process-wide default locale, not only the returned context.
    Locale.setDefault(locale)
    configuration?.setLocale(locale)
    configuration?.setLayoutDirection(locale)
    newContext = ctx.createConfigurationContext(configuration)
    return newContext
  }

  // Checks whether the current language contains the given one
  fun checkLanguage(ctx: Context, lang: String): Boolean {
    // This is a substring test, so an empty lang always returns true.
    return getLanguage(ctx).lowercase(Locale.ROOT)
        .contains(lang.lowercase(Locale.ROOT))
  }

  // Saves the language and restarts the app
  fun setNewLocale(activity: Activity, language: String) {
    saveAppLocale(activity, language)

    val launchIntent = activity.packageManager?.getLaunchIntentForPackage(activity.packageName)
        ?: return
    val intent = Intent.makeRestartActivityTask(launchIntent.component)

    setLocaleContext(activity).startActivity(intent)
    // Ending the process makes the restarted task rebuild its contexts with the saved language.
    Runtime.getRuntime().exit(0)

  }
}
