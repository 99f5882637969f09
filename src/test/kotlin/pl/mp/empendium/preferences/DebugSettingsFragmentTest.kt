/*
 * Installs Remote Config defaults and parses the app config from them. It then creates an empty
 * database named local_app_data and adds DebugSettingsFragment to a plain AppCompatActivity. The
 * version, banners, banners URL and accounts summaries are checked against that fresh state.
 * Choosing local_app_data in the export dialog must copy the database into the cache's databases
 * folder. It must also offer the copy through a share chooser as a FileProvider content URI.
 */
package pl.mp.empendium.preferences

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import pl.mp.library.appbase.kotlin.AppConfig
import app.debugmenu.DebugSettingsFragment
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

/** The debug settings list their values and export a database through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsFragmentTest {

    @Test
    fun debugSettingsListValuesAndExportADatabase() {
        // the splash's remote config step: defaults, then the app config parsed from them
        Firebase.remoteConfig.setDefaultsAsync(pl.mp.empendium.R.xml.remote_config_defaults)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppConfig.parseFirebaseRemoteConfig(activity)
        // a database of the app to export
        activity.openOrCreateDatabase("local_app_data", 0, null).close()
        val fragment = DebugSettingsFragment()
        // commitNow attaches the fragment synchronously; the looper drain then runs anything it
        // posted while building its preferences.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val version = fragment.findPreference<Preference>("debug_version")!!
        // Only the app_name prefix and the following comma are fixed; the rest of the title is not
        // checked.
        assertTrue(version.title.toString().startsWith(activity.getString(pl.mp.empendium.R.string.app_name) + ", "))
        assertEquals("5.0.0 (0)", version.summary)
        // Nothing was downloaded or added in this test, so the banners count and the accounts
        // count both read zero.
        assertTrue(fragment.findPreference<Preference>("debug_banners")!!.summary!!.contains("Ilość w bazie: 0"))
        assertEquals("https://banners.example/banners/pl/banners.json", fragment.findPreference<Preference>("debug_banners_url")!!.summary)
        assertEquals("Ilość kont: 0", fragment.findPreference<Preference>("debug_accounts")!!.summary)

        fragment.findPreference<Preference>("debug_databases")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val spinner = dialog.findViewById<Spinner>(pl.mp.empendium.R.id.spinner)!!
        // The position of local_app_data is found by scanning the spinner's items; first throws if
        // it is not listed.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "local_app_data" })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The export starts a chooser wrapping a send intent whose EXTRA_STREAM holds the file
        // URI.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI's authority and databases path must match the FileProvider setup.
        assertEquals("content://pl.mp.empendium.fileprovider/databases/local_app_data", uri.toString())
        // The exported copy sits under cacheDir/databases and must be non-empty.
        assertTrue(activity.cacheDir.resolve("databases/local_app_data").length() > 0)
    }
}
