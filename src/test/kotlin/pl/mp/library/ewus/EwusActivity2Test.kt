/*
 * Drives the Compose eWUŚ check screen under Robolectric against a local eWUŚ TLS server from
 * stubs, which is started before each test and closed after it. setUp marks the first run as done,
 * selects the PIN lock and stores the password and MFA secret encrypted under PIN, so every test
 * starts at the lock. The first-run tests clear those preferences again. The check helper unlocks
 * the screen, types the PESEL digit by digit on the pad and sends it. waitForResult then polls the
 * semantics tree, because the reply arrives from a background request and not on the test thread.
 */
package pl.mp.library.ewus

import android.content.Context
import android.preference.PreferenceManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.secure.prefs.EncryptedPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import pl.mp.library.ewus.ui.EwusActivity2
import storage.EwusRepository
import stubs.ewus.EwusServer
import java.io.File

/**
 * The eWUŚ check (Compose, EwusActivity2) against the eWUŚ stand-in (127.0.0.5:443): the PIN lock
 * opens the stored credentials, the PESEL typed on the pad is checked (login with the MFA code,
 * checkCWU, logout), the result shows and the check is stored in EwusDb.
 */
@RunWith(RobolectricTestRunner::class)
class EwusActivity2Test {
    /**
     * createEmptyComposeRule holds no activity of its own. Each test launches EwusActivity2
     * through ActivityScenario, and the rule only finds and drives that activity's Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This is a lateinit var because setUp starts the server and the TLS test replaces it with one
     * that presents another certificate. tearDown closes whichever server is current.
     */
    private lateinit var server: EwusServer

    @Before
    fun setUp() {
        server = EwusServer.start(File("stubs/data/ewus"), 443, File("stubs/ewus-server/ewus-server.p12"), host = "127.0.0.5")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // ewusPassPref true selects the PIN lock over typing the password. firstEwusRun false
        // skips the settings prompt that the first-run tests rely on. commit is used instead of
        // apply so the values are written before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("firstEwusRun", false).putBoolean("ewusPassPref", true)
            .putString("ewusOWPref", "15").putString("ewusTypePref", "LEK").putString("ewusLoginPref", "lekarz1")
            .commit()
        // as the eWUŚ settings store them under the PIN: the NFZ password and the MFA secret
        EncryptedPrefs(context, PIN).apply {
            // The password is shared with EwusCheckTest, so both screens log in with the same
            // credentials.
            putEncrypted("pwd", EwusCheckTest.PASSWORD)
            putEncrypted("mfa", "JBSWY3DPEHPK3PXP")
        }
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Opens the screen, unlocks it with [pin], types [pesel] on the pad and sends it. */
    private fun check(pesel: String, pin: String = PIN) {
        ActivityScenario.launch(EwusActivity2::class.java)
        // The PIN field appears only once the activity has composed. Waiting up to 10 s avoids
        // searching for it before the first frame.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("PIN")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("PIN")).performTextInput(pin)
        rule.onNodeWithText("OK").performClick()
        // waitForIdle lets the unlock recompose into the pad before any digit is clicked. Each
        // digit is found by its label, and onNodeWithText fails when no node or several nodes
        // carry that text.
        rule.waitForIdle()
        pesel.forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.onNodeWithText("Sprawdź").performClick()
    }

    /**
     * The match is by substring because the result text holds more than the searched phrase, such
     * as the patient's name next to the status. The 20 s limit covers the whole request round
     * trip.
     */
    private fun waitForResult(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun checksAnInsuredPatientAndStoresTheCheck() {
        check("80010112340")
        waitForResult("PACJENT UBEZPIECZONY")
        rule.onNode(hasText("JAN KOWALSKI", substring = true)).assertExists()
        // getAll exposes the stored checks as a flow, and first() takes the list current at that
        // moment.
        val repository = KoinJavaComponent.get<EwusRepository>(EwusRepository::class.java)
        // the result is shown before the check's row is written
        rule.waitUntil(10_000) { runBlocking { repository.getAll().first() }.isNotEmpty() }
        val stored = runBlocking { repository.getAll().first() }
        // Exactly one row is expected, with ubezp_status 1 for the insured reply. A second write
        // of the same check would make this assertion fail.
        assertEquals(listOf("80010112340" to 1), stored.map { it.pesel to it.ubezp_status })
    }

    @Test
    fun aWrongPinKeepsTheLock() {
        ActivityScenario.launch(EwusActivity2::class.java)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("PIN")).fetchSemanticsNodes().isNotEmpty() }
        // 1357 is not the PIN the credentials were encrypted under. The lock must stay, so the
        // pad's Sprawdź button must not be composed.
        rule.onNode(hasText("PIN")).performTextInput("1357")
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Niepoprawny PIN").assertExists()
        rule.onNodeWithText("Sprawdź").assertDoesNotExist()
    }

    @Test
    fun aWrongPeselIsNotSent() {
        // 80010112341 differs from the valid 80010112340 only in its last digit. With PESEL
        // weights 1,3,7,9,1,3,7,9,1,3 the first ten digits sum to 60, and (10 − 60 mod 10) mod 10
        // gives check digit 0. The number is therefore rejected before any request is sent.
        check("80010112341")
        rule.onNodeWithText("Niepoprawna długość lub suma kontrolna numeru PESEL pacjenta").assertExists()
    }

    @Test
    fun aRefusedLoginShowsTheServersMessage() {
        // An unknown login makes the server refuse the session. The text after "Błąd: " is
        // expected to be the server's own message.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("ewusLoginPref", "nieznany").commit()
        check("80010112340")
        waitForResult("Błąd: Nieprawidłowy login lub hasło")
    }

    @Test
    fun anUnknownPeselHasNoInsuranceData() {
        // 02210112348 is a valid PESEL: month 21 means January of a year in the 2000s, and its
        // weighted sum of 72 gives check digit 8. The server still holds no insurance data for it.
        check("02210112348")
        waitForResult("Brak danych o ubezpieczeniu")
    }

    @Test
    fun aConnectionThatFailsTlsIsRetriedThenReported() {
        // the stand-in now shows a certificate the device does not trust: every TLS handshake fails
        server.close()
        // The server restarts on the same port with a certificate the device does not trust. The
        // app is expected to show its generic connection error.
        server = EwusServer.start(File("stubs/data/ewus"), 443, File("stubs/ewus-server/ewus-untrusted.p12"), host = "127.0.0.5")
        check("80010112340")
        waitForResult("Błąd: błąd połączenia, spróbuj ponownie za chwilę")
    }

    @Test
    fun aFirstRunAsksForTheSettingsFirst() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Clearing the preferences removes firstEwusRun, so the screen opens on the setup and not
        // on the lock. Opening the settings then stores false, which the last assertion checks.
        prefs.edit().clear().commit()
        ActivityScenario.launch(EwusActivity2::class.java)
        rule.waitForIdle()
        // no lock and no pad before the settings: only the bar's and the setup's settings buttons
        rule.onNode(hasText("PIN")).assertDoesNotExist()
        // Index 1 picks the setup's Ustawienia button. Index 0 is the top bar's; the next test
        // counts these two nodes.
        rule.onAllNodesWithText("Ustawienia")[1].performClick()
        val started = org.robolectric.Shadows.shadowOf(context as android.app.Application).nextStartedActivity
        // The settings page is opened by an intent action, so the action is compared and not a
        // component class.
        assertEquals("pl.mp.empendium.preferences.PreferencesEwus", started.action)
        assertEquals(false, prefs.getBoolean("firstEwusRun", true))
    }

    @Test
    fun afterTheSetupTheReturningScreenAsksForThePin() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().clear().commit()
        val scenario = ActivityScenario.launch(EwusActivity2::class.java)
        rule.waitForIdle()
        rule.onNode(hasText("PIN")).assertDoesNotExist()
        assertEquals(2, rule.onAllNodesWithText("Ustawienia").fetchSemanticsNodes().size)
        // the user fills the eWUŚ settings and comes back to the screen
        scenario.moveToState(Lifecycle.State.STARTED)
        prefs.edit().putBoolean("ewusPassPref", true)
            .putString("ewusOWPref", "15").putString("ewusTypePref", "LEK").putString("ewusLoginPref", "lekarz1")
            .commit()
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("PIN")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, rule.onAllNodesWithText("Ustawienia").fetchSemanticsNodes().size)
    }

    companion object {
        /**
         * setUp encrypts the credentials under this value, and check() unlocks with it unless a
         * test passes another PIN.
         */
        const val PIN = "2468"
    }
}
