/*
 * Turns on the debug flag, sets up the debug menu and taps the main menu's Debug icon, capturing
 * the intent it starts. That intent then launches DebugActivity directly, so the screen under test
 * is the one the icon asks for. The test checks that the single DebugSettingsFragment shows a
 * version summary. It also checks that two overflow items each start their screen. tearDown clears
 * the process-wide debug flags.
 */
package pl.mp.empendium.preferences

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.debugmenu.DebugSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.mp.empendium.EmpendiumApp
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.custom.DebugMenuProvider
import pl.mp.library.appbase.kotlin.AppData

/** The debug menu: opened by the main menu's debug icon, its settings below, its toolbar items start their screens. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        AppData.showDebug = false
        DebugMenuProvider.DEBUG = false
    }

    @Test
    fun debugIconOpensTheDebugMenu() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        AppData.showDebug = true
        app.setupDebugMenu(app)
        val menu = ActivityScenario.launch(MenuModernActivity::class.java)
        rule.onNodeWithContentDescription("Debug").performClick()
        var intent: Intent? = null
        menu.onActivity { intent = shadowOf(it).nextStartedActivity }
        assertEquals(DebugActivity::class.java.name, intent!!.component!!.className)
        menu.close()

        // The captured intent is reused to launch DebugActivity as the icon would.
        val scenario = ActivityScenario.launch<DebugActivity>(intent)
        // waitForIdle lets the fragment attach before it is looked up.
        rule.waitForIdle()
        scenario.onActivity {
            // single() requires exactly one fragment, the settings list.
            val settings = it.supportFragmentManager.fragments.single() as DebugSettingsFragment
            assertNotNull(settings.findPreference<Preference>("debug_version")!!.summary)
        }
        // Each pair is an overflow item's label and the class name it must start; the overflow is
        // reopened for every item.
        for ((item, screen) in listOf("Compose UI" to "pl.mp.empendium.gabinet.GabinetActivity", "Temp" to "pl.mp.library.icd.TempActivity")) {
            // the items sit in the toolbar's overflow menu, its last button
            rule.onAllNodes(hasClickAction()).onLast().performClick()
            rule.onNodeWithText(item).performClick()
            // Each check pops one intent, so the second round sees only the second item's start.
            scenario.onActivity { assertEquals(screen, shadowOf(it).nextStartedActivity.component!!.className) }
        }
    }
}
