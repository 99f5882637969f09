/*
 * Walks the settings flow for a new eWUŚ login in PrefActivity, opened with the PreferencesEwus
 * action. Changing the login preference opens the credentials AlertDialog. Its OK button refuses
 * until a password is entered, and its scan button starts ScannerActivity for a result that fills
 * the secret field. Robolectric only records the start, so the test builds the scanner itself,
 * grants the camera permission and hands the scanner's result back by hand. Confirming stores both
 * values in EncryptedPrefs keyed by the password, and the test reopens that store to read them.
 */
package pl.mp.library.ewus

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.preference.EditTextPreference
import androidx.test.core.app.ApplicationProvider
import app.belvilix.EwusHistoryFragment
import app.secure.prefs.EncryptedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.empendium.preferences.PrefActivity
import pl.mp.library.ewus.ui.ScannerActivity

/**
 * The eWUŚ settings (PrefActivity, action PreferencesEwus): a new login opens the credentials
 * dialog, whose MFA secret is scanned from its QR code (ScannerActivity, the camera stand-in
 * stubs/java/stubs/camera handing over stubs/data/camera/qr-code.txt); OK stores the password and
 * the secret encrypted under the password.
 */
@RunWith(RobolectricTestRunner::class)
class EwusSettingsTest {
    /**
     * This rule is used only for waitUntil, to poll until the scanner finishes. No Compose content
     * is set through it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewLoginStoresItsPasswordAndTheScannedSecret() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The action selects the eWUŚ settings page, and setClassName fixes the component that
        // receives it.
        val intent = Intent("pl.mp.empendium.preferences.PreferencesEwus").setClassName(context, PrefActivity::class.java.name)
        val activity = Robolectric.buildActivity(PrefActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The cast fails if the action opened a different fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_fragment) as EwusHistoryFragment
        val login = fragment.findPreference<EditTextPreference>("ewusLoginPref")!!
        // as the preference's edit dialog hands a typed value on
        if (login.callChangeListener("lekarz1")) login.text = "lekarz1"
        ShadowLooper.idleMainLooper()
        // getLatestDialog returns the dialog the listener has just shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val status = dialog.findViewById<TextView>(R.id.statusText)!!

        // OK without the password keeps the dialog open and says why
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Wprowadź hasło", status.text.toString())
        assertTrue(dialog.isShowing)

        // the secret comes from its QR code
        dialog.findViewById<TextView>(R.id.scanButton)!!.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        // The permission is granted after the start request but before the scanner is built, so
        // the scanner has camera access when it is created.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, scan.intent).setup().get()
        // Polls until the scanner calls finish. By then its result code and result intent have
        // been set.
        compose.waitUntil(10_000) { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Delivers the scanner's result to the settings activity as if the scan had returned,
        // which fills qrInput.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        assertEquals("JBSWY3DPEHPK3PXP", dialog.findViewById<EditText>(R.id.qrInput)!!.text.toString())

        dialog.findViewById<EditText>(R.id.identInput)!!.setText(EwusCheckTest.PASSWORD)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(!dialog.isShowing)
        // The store is opened with the password as its key, the same key EwusCheckTest's setUp
        // uses for the MFA secret.
        val stored = EncryptedPrefs(context, EwusCheckTest.PASSWORD)
        assertEquals(EwusCheckTest.PASSWORD, stored.getString("pwd"))
        assertEquals("JBSWY3DPEHPK3PXP", stored.getString("mfa"))
    }
}
