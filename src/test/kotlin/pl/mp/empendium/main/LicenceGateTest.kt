/*
 * Launches the main menu with no logged-in user, then taps the drugs item and the book item in
 * turn. After each tap it drains every intent the activity's shadow has queued, so the list holds
 * all the starts that tap caused. The list must hold only EmpendiumAuthorisationActivity; had the
 * gated screen started too, the comparison would fail.
 */
package pl.mp.empendium.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.mp.empendium.ui.EmpendiumAuthorisationActivity

/** The licence gate: the drugs and book items send a user who is not logged in to the login screen. */
@RunWith(RobolectricTestRunner::class)
class LicenceGateTest {
    @get:Rule
    val rule = createEmptyComposeRule()


    @Test
    fun drugsAndBookAskForLogin() {
        val scenario = ActivityScenario.launch(MenuModernActivity::class.java)
        // Draining after each tap keeps the second item's check free of the first item's intents.
        for (item in listOf("Leki", "Podręcznik")) {
            rule.onNodeWithText(item).performClick()
            // generateSequence stops at the first null, which nextStartedActivity returns once its
            // queue is empty; intents without a component are dropped by mapNotNull.
            scenario.onActivity { menu ->
                val sent = generateSequence { shadowOf(menu).nextStartedActivity }
                    .mapNotNull { it.component?.className }.toList()
                // the login screen opens, the gated screen itself does not
                assertEquals(listOf(EmpendiumAuthorisationActivity::class.java.name), sent)
            }
        }
    }
}
