/*
 * Opens PrefActivity with an action intent naming a preference screen, as the main menu does, then
 * taps rows by their visible title. The language row starts the system's per-app language settings
 * and applies what was saved there. The licence entry shows a dialog whose WebView loads the EULA
 * asset. The diagnostics row sends a mail carrying package and data details. tearDown resets the
 * static language and the AppCompat locales, which outlive each test's application.
 */
package pl.mp.empendium.preferences

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider

/** The settings host, opened as the main menu opens it (by action), and its preference screens. */
@RunWith(RobolectricTestRunner::class)
class PrefActivityTest {
    @After
    fun tearDown() {
        // the chosen language lives in statics that outlast the test's application
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.NONE
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun open(action: String): PrefActivity {
        // The action picks which preference screen the host shows; the class name pins the intent
        // to PrefActivity.
        val intent = Intent(action).setClassName(ApplicationProvider.getApplicationContext(), PrefActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrefActivity::class.java, intent).setup().get()
        // Draining the looper lets the fragment transaction commit, so tap finds the fragment in
        // the frame.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Taps the row of the preference screen shown in the frame whose title is [title]. */
    private fun tap(activity: PrefActivity, title: String) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_fragment) as PreferenceFragmentCompat
        val list: RecyclerView = fragment.listView
        // The list is measured and laid out by hand at 1080 by 4000 pixels so its rows exist as
        // children; a row lying below that height would not be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // first throws if no laid-out row has that title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == title }
        row.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun languageChoiceAppliesThePickedLanguage() {
        val activity = open("pl.mp.empendium.preferences.PreferencesMain")
        assertEquals("Ustawienia", activity.title)
        tap(activity, "Język aplikacji")

        // the system's per-app language screen opens; the user picks Spanish there, which the
        // system saves as the app's language before returning
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, picker.intent.action)
        // Robolectric does not run the settings screen, so es is written under changeLocale here
        // before the result is delivered.
        activity.getSharedPreferences(activity.packageName, 0).edit().putString("changeLocale", "es").commit()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)

        // The result handling turns the saved es into SPANISH and into the AppCompat locale list.
        assertEquals(AppLanguage.SPANISH, AppLanguageProvider.CURRENT_LANGUAGE)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun licenceEntryShowsItsText() {
        val activity = open("pl.mp.empendium.preferences.PreferencesLicenses")
        assertEquals("Umowa licencyjna", activity.title)
        tap(activity, "Gabinet")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The WebView sits somewhere in the dialog's view tree, so the search starts at the decor
        // view.
        val web = findWebView(dialog.window!!.decorView)
        assertEquals("file:///android_asset/eula.html", shadowOf(web).lastLoadedUrl)
        // The asset itself is read to check that it holds the licence title.
        assertTrue(activity.assets.open("eula.html").bufferedReader().readText().contains("Umowa licencyjna"))
    }

    @Test
    fun diagnosticsMailCarriesTheExtraData() {
        val activity = open("pl.mp.empendium.preferences.PreferencesDiag")
        tap(activity, "Wyślij dane diagnostyczne")

        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The !! fails if the mail carries no body text.
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("PACKAGE: pl.mp.empendium"))
        // Only the labels are checked, not the values after them.
        assertTrue(text.contains("DRUGS DATE: "))
        assertTrue(text.contains("BOOK URL: "))
    }

    /**
     * Depth-first search: a WebView is returned as is, and anything else is cast to ViewGroup. A
     * leaf that is neither throws, and runCatching turns that into null so the search moves to the
     * next child. firstNotNullOf throws when no child yields a WebView.
     */
    private fun findWebView(v: android.view.View): android.webkit.WebView =
        v as? android.webkit.WebView ?: (v as android.view.ViewGroup).let { g ->
            (0 until g.childCount).firstNotNullOf { runCatching { findWebView(g.getChildAt(it)) }.getOrNull() }
        }
}
