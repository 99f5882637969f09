/*
 * Tests the login activity under Robolectric. Each test builds the activity with an intent extra,
 * then either fills and submits the form or taps its links. It checks the result as a toast or as
 * a started activity. The refusal test runs a local licence server on port 443 only inside its use
 * block, so the submit must happen there, and the server records each login it receives in
 * attempts. Toasts are read through toast(), which keeps polling because the answer can arrive
 * after the click returns.
 */
package pl.mp.empendium.ui

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.getAccount
import stubs.licence.LicenceServer

/** The login screen: the licence server (stand-in, always refusing) answers, its message shows. */
@RunWith(RobolectricTestRunner::class)
class EmpendiumAuthorisationActivityTest {

    private fun start() = Robolectric.buildActivity(
        EmpendiumAuthorisationActivity::class.java, Intent().putExtra("id", "15"),
    ).setup().get()

    /**
     * All three inputs are set before the click, with the licence box always ticked, so tests
     * differ only in the email and password they pass.
     */
    private fun EmpendiumAuthorisationActivity.submit(email: String, password: String) {
        findViewById<EditText>(R.id.et_login).setText(email)
        findViewById<EditText>(R.id.et_password).setText(password)
        findViewById<CheckBox>(R.id.checkLicence).isChecked = true
        findViewById<Button>(R.id.btn_submit).performClick()
    }

    /**
     * Polls up to 100 rounds, 100 ms apart, about 10 s in all. Each round idles the main looper so
     * posted work and toasts run, and the method returns the first toast text it finds. On timeout
     * it returns null, which then fails the assertEquals against the expected message.
     */
    private fun toast(): String? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun refusedLoginShowsTheServerMessage() {
        LicenceServer.start(443, File("stubs/licence-server/licence-server.p12")).use { server ->
            val activity = start()
            activity.submit("lekarz@example.com", "tajne-haslo")
            assertEquals(activity.getString(R.string.error_login), toast())
            // Exactly one attempt, recorded by its email, shows that the click sent one request
            // and did not repeat it.
            assertEquals(listOf("lekarz@example.com"), server.attempts)
            // After a refusal the screen stays open and the account is still logged out.
            assertFalse(activity.isFinishing)
            assertFalse(ApplicationProvider.getApplicationContext<android.content.Context>().getAccount().isLoggedIn())
        }
    }

    @Test
    fun invalidEmailIsNotSent() {
        val activity = start()
        // No server runs in this test, and an address without '@' must end with the invalid-email
        // message rather than the login error.
        activity.submit("lekarz.example.com", "tajne-haslo")
        assertEquals(activity.getString(R.string.email_invalid), toast())
    }

    @Test
    fun linksOpenTheBrowser() {
        val activity = start()
        activity.findViewById<TextView>(R.id.txtForgottenPass).performClick()
        // Each tap starts an activity whose data is the link's string resource.
        // nextStartedActivity removes intents in the order they were started, so the second read
        // sees the register link.
        assertEquals(activity.getString(R.string.url_forgotten_pass), shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<TextView>(R.id.txtRegister).performClick()
        assertEquals(activity.getString(R.string.account_register_url), shadowOf(activity).nextStartedActivity.dataString)
    }
}
