/*
 * Drives the View-based EwusActivity under Robolectric against a local eWUŚ TLS server that is
 * restarted for every test. setUp marks the first run as done, turns off the MFA info flag in the
 * separate ewus_pref file and stores the MFA secret encrypted under PASSWORD, so the screen opens
 * on the password field. check types the password and confirms it with Enter, clicks the PESEL on
 * the keypad and then OK. waitForResult pumps the main looper until the status text leaves its
 * interim states. The assertions read the status text and colour, the row written through
 * EwusProvider and the reply log kept by FileLogger.
 */
package pl.mp.library.ewus

import android.content.Context
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.secure.prefs.EncryptedPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.ewus.data.EwusProvider
import stubs.ewus.EwusServer
import validation.PeselValidator
import java.io.File

/**
 * The eWUŚ check (Views) from its screen against the eWUŚ stand-in (stubs/ewus-server, on
 * 127.0.0.5:443 for ewus.nfz.gov.pl): the user unlocks with the NFZ password, types a PESEL on the
 * keypad and sends it; the app logs in (with the MFA code from the encrypted settings), checks the
 * PESEL, logs out and shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class EwusCheckTest {
    /**
     * The TLS test replaces the server, and tearDown closes whichever one is current.
     */
    private lateinit var server: EwusServer

    @Before
    fun setUp() {
        server = EwusServer.start(File("stubs/data/ewus"), 443, File("stubs/ewus-server/ewus-server.p12"), host = "127.0.0.5")
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("firstEwusRun", false)
            .putString("ewusOWPref", "15")
            .putString("ewusTypePref", "LEK")
            .putString("ewusLoginPref", "lekarz1")
            .commit()
        // ewus_mfa_info lives in its own preferences file and not the default one, so it is
        // written separately.
        context.getSharedPreferences("ewus_pref", Context.MODE_PRIVATE).edit().putBoolean("ewus_mfa_info", false).commit()
        // as the eWUŚ settings store it: the MFA secret, encrypted under the NFZ password
        EncryptedPrefs(context, PASSWORD).putEncrypted("mfa", "JBFHX9CSUMMI2IFV")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Returns the status view once a final text has arrived, or after waitForResult gives up.
     * Callers assert on its text either way.
     */
    private fun check(password: String, pesel: String, releaseEnter: Boolean = false): TextView {
        val activity = Robolectric.buildActivity(EwusActivity::class.java).setup().get()
        val passwordField = activity.findViewById<EditText>(R.id.passwordEditText)
        passwordField.setText(password)
        // By default only ACTION_DOWN is sent, so the password is accepted on the key press.
        // releaseEnter adds the matching ACTION_UP to show that the second event keeps the entered
        // password.
        passwordField.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        if (releaseEnter) passwordField.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // getValue throws on any character without a key, so PESEL strings passed to check must
        // contain digits only.
        val keys = mapOf('0' to R.id.zerobtn, '1' to R.id.onebtn, '2' to R.id.twobtn, '3' to R.id.threebtn,
            '4' to R.id.fourbtn, '5' to R.id.fivebtn, '6' to R.id.sixbtn, '7' to R.id.sevenbtn,
            '8' to R.id.eightbtn, '9' to R.id.ninebtn)
        pesel.forEach { activity.findViewById<View>(keys.getValue(it)).performClick() }
        // The view is fetched before OK is clicked, so the same view is polled afterwards.
        val result = activity.findViewById<TextView>(R.id.nfzCheckStatus)
        activity.findViewById<View>(R.id.okbtn).performClick()
        waitForResult(result)
        return result
    }

    private fun waitForResult(result: TextView) {
        // Runs up to 300 rounds of 50 ms, about 15 s in total. Each round runs the pending
        // main-thread work, so a result posted from the background request reaches the view. The
        // loop stops at the first text that is not empty, not a sending notice and not a prompt
        // starting with "Wprowadź". If no such text comes, the loop ends silently and the caller's
        // assertion fails on the last text.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            val text = result.text.toString()
            if (text.isNotEmpty() && !text.contains("Wysyłanie") && !text.startsWith("Wprowadź")) break
            Thread.sleep(50)
        }
    }

    @Test
    fun checksAnInsuredPatientAndStoresTheCheck() {
        val result = check(PASSWORD, "80010112340")
        val context = RuntimeEnvironment.getApplication()
        assertTrue(result.text.toString(), result.text.contains("JAN KOWALSKI") && result.text.contains("PACJENT UBEZPIECZONY"))
        // Green marks the insured reply, while the PIN test expects red for an uninsured one.
        assertEquals(context.getColor(R.color.ewus_green), result.currentTextColor)
        // ContentResolver.query may return null, hence the !!. use closes the cursor after the
        // block.
        context.contentResolver.query(EwusProvider.CONTENT_URI, arrayOf("pesel", "surname", "ubezp_status"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("80010112340", it.getString(0))
            assertEquals("KOWALSKI", it.getString(1))
            assertEquals(1, it.getInt(2))
        }
        // the raw reply is kept as a log file for the confirmations export
        val logs = File(app.taltania.FileLogger.logDirectory).listFiles().orEmpty()
        // The log file names start with the PESEL and an underscore, and the history export zips
        // these files.
        assertTrue(logs.any { it.name.startsWith("80010112340_") && it.readText().contains("<ns2:status_cwu_odp") })
    }

    @Test
    fun theReleaseOfEnterInThePasswordFieldKeepsThePassword() {
        val result = check(PASSWORD, "80010112340", releaseEnter = true)
        assertTrue(result.text.toString(), result.text.contains("JAN KOWALSKI") && result.text.contains("PACJENT UBEZPIECZONY"))
    }

    @Test
    fun aRefusedLoginShowsTheServersMessage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("ewusLoginPref", "nieznany").commit()
        val result = check(PASSWORD, "80010112340")
        assertTrue(result.text.toString(), result.text.startsWith("Błąd: Nieprawidłowy login lub hasło"))
    }

    @Test
    fun anUnknownPeselHasNoInsuranceData() {
        val result = check(PASSWORD, "02210112348")
        assertEquals("Brak danych o ubezpieczeniu", result.text.toString())
    }

    @Test
    fun aConnectionThatFailsTlsIsRetriedThenReported() {
        // the stand-in now shows a certificate the device does not trust: every TLS handshake fails
        server.close()
        server = EwusServer.start(File("stubs/data/ewus"), 443, File("stubs/ewus-server/ewus-untrusted.p12"), host = "127.0.0.5")
        val result = check(PASSWORD, "80010112340")
        // \r\n joins the connection error and the settings hint inside the single status view.
        assertEquals("Błąd: błąd połączenia, spróbuj ponownie za chwilę\r\nSprawdź ustawienia aplikacji lub połączenie internetowe",
            result.text.toString())
    }

    @Test
    fun thePinLockOpensTheStoredPassword() {
        val context = RuntimeEnvironment.getApplication()
        // ewusPassPref true switches this screen to the PIN field, and the values below are
        // encrypted under 2468.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ewusPassPref", true).commit()
        // as the eWUŚ settings store them under the PIN: the NFZ password and the MFA secret
        EncryptedPrefs(context, "2468").apply {
            putEncrypted("pwd", PASSWORD)
            putEncrypted("mfa", "JBFHX9CSUMMI2IFV")
        }
        val activity = Robolectric.buildActivity(EwusActivity::class.java).setup().get()
        val pin = activity.findViewById<EditText>(R.id.pinEditText)
        // A wrong PIN must show pinWrongText and leave OK disabled. The right PIN enables it.
        pin.setText("1357")
        pin.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pinWrongText).visibility)
        assertFalse(activity.findViewById<View>(R.id.okbtn).isEnabled)

        pin.setText("2468")
        pin.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(activity.findViewById<View>(R.id.okbtn).isEnabled)
        // The PESEL is set in the field directly instead of through the keypad. 75051512347 passes
        // the checksum, since its weighted sum is 123 and the check digit is 7.
        activity.findViewById<EditText>(R.id.editText4).setText("75051512347")
        val result = activity.findViewById<TextView>(R.id.nfzCheckStatus)
        activity.findViewById<View>(R.id.okbtn).performClick()
        waitForResult(result)
        assertTrue(result.text.toString(), result.text.contains("ANNA NOWAK") && result.text.contains("PACJENT NIEUBEZPIECZONY"))
        assertEquals(context.getColor(R.color.ewus_red), result.currentTextColor)
    }

    @Test
    fun aWrongPeselIsNotSent() {
        val activity = Robolectric.buildActivity(EwusActivity::class.java).setup().get()
        val pesel = activity.findViewById<EditText>(R.id.editText4)
        // Setting the text alone runs the field's validation, which shows "Numer niepoprawny". OK
        // then refuses to send and explains why.
        pesel.setText("80010112341")
        assertEquals("Numer niepoprawny", activity.findViewById<TextView>(R.id.peselCorrectText).text.toString())
        activity.findViewById<View>(R.id.okbtn).performClick()
        assertEquals("Niepoprawna długość lub suma kontrolna numeru PESEL pacjenta",
            activity.findViewById<TextView>(R.id.nfzCheckStatus).text.toString())
    }

    @Test
    fun peselRule() {
        // With weights 1,3,7,9,1,3,7,9,1,3 the first ten digits of 44051401359 sum to 101, and (10
        // − 101 mod 10) mod 10 = 9 matches its last digit. 44051401358 changes only that digit.
        // The ten-digit and twelve-digit strings fail on length.
        assertTrue(PeselValidator.isValid("44051401359"))
        assertTrue(PeselValidator.isValid("80010112340"))
        assertFalse(PeselValidator.isValid("44051401358"))
        assertFalse(PeselValidator.isValid("4405140135"))
        assertFalse(PeselValidator.isValid("440514013590"))
    }

    companion object {
        /**
         * The other eWUŚ tests use this value too, so the password the server accepts is defined
         * in one place.
         */
        const val PASSWORD = "Haslo-Testowe1"
    }
}
