/*
 * Exercises MenuModernActivity's Compose screen. It covers the collapsed grid and its "Więcej"
 * expansion, and the top-bar Menu toggle. It also covers the debug icon and item, which appear
 * only when AppData.showDebug is set and the debug menu is set up. The remaining tests cover the
 * e-registration link, the news fetched from a local FeedServer and the language picker. tearDown
 * resets both debug flags after every test; outgoing intents are read from the activity's shadow,
 * not followed.
 */
package pl.mp.empendium.main

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.mp.empendium.EmpendiumApp
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.DebugMenuProvider
import pl.mp.library.appbase.kotlin.AppData
import stubs.feeds.FeedServer

/** The main screen: the menu grid (8 items, "more", the top bar toggle, the debug flag) and the news. */
@RunWith(RobolectricTestRunner::class)
class MenuModernActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // the flag lives in a process-wide object and preferences cached across tests
        AppData.showDebug = false
        DebugMenuProvider.DEBUG = false
    }

    @Test
    fun gridShowsEightExpandsAndToggles() {
        ActivityScenario.launch(MenuModernActivity::class.java)
        // E-rejestracja is present before expansion, while Podcasty and Pediatria only appear
        // after "Więcej" is tapped.
        rule.onNodeWithText("E-rejestracja").assertExists()
        rule.onNodeWithText("Podcasty").assertDoesNotExist()
        rule.onNodeWithText("Więcej").performClick()
        rule.onNodeWithText("Podcasty").assertExists()
        rule.onNodeWithText("Pediatria").assertExists()
        // without the debug flag neither the debug item nor the debug icon shows
        rule.onNodeWithText("Debug").assertDoesNotExist()
        rule.onNodeWithContentDescription("Debug").assertDoesNotExist()

        // The Menu icon hides the grid, so Leki vanishes; a second tap brings the grid back,
        // including the Więcej item.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Leki").assertDoesNotExist()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Leki").assertExists()
        rule.onNodeWithText("Więcej").assertExists()
    }

    @Test
    fun eRegistrationOpensItsPageInTheBrowser() {
        val scenario = ActivityScenario.launch(MenuModernActivity::class.java)
        rule.onNodeWithText("Więcej").performClick()
        rule.onNodeWithText("E-rejestracja").performClick()
        scenario.onActivity {
            // The link goes out as an ACTION_VIEW intent whose data is the url_eregistration
            // string resource.
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(it.getString(R.string.url_eregistration), intent.dataString)
        }
    }

    @Test
    fun debugFlagShowsTheDebugIconAndItem() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        // The flag is set before setupDebugMenu and before the launch, so both run with it on.
        AppData.showDebug = true
        app.setupDebugMenu(app)
        ActivityScenario.launch(MenuModernActivity::class.java)
        rule.onNodeWithContentDescription("Debug").assertExists()
        rule.onNodeWithText("Więcej").performClick()
        rule.onNodeWithText("Debug").assertExists()
    }

    @Test
    fun newsListedFromTheFeedServer() {
        // Serves stubs/data/feeds over TLS on port 443 with the given keystore. The wait must
        // finish inside this block, before use closes the server.
        FeedServer.start(File("stubs/data/feeds"), 443, File("stubs/feed-server/feed-server.p12")).use {
            ActivityScenario.launch(MenuModernActivity::class.java)
            // The headline arrives over the network, so the tree is polled for up to 10 seconds
            // without failing while nothing matches.
            rule.waitUntil(10_000) {
                rule.onAllNodesWithText("Nowe zalecenia dotyczące leczenia nadciśnienia tętniczego")
                    .fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun languagePickerWhenNoLanguageIsSavedAndMenuRecreatedAfter() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        // the app's start saves the system's or the default language (initLanguage); a menu that
        // finds none saved opens the picker, here the system's app language screen (API 33+)
        app.getSharedPreferences(app.packageName, 0).edit().remove("changeLocale").commit()
        val scenario = ActivityScenario.launch(MenuModernActivity::class.java)
        var first: MenuModernActivity? = null
        scenario.onActivity {
            first = it
            // The picker is started for a result, so it is read from the for-result queue rather
            // than nextStartedActivity.
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, picker.intent.action)
            // A package: URI scopes the settings screen to this app.
            assertEquals("package:${app.packageName}", picker.intent.dataString)
            // Delivering RESULT_OK back to the menu is what leads to its recreation.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, null)
        }
        // A second onActivity sees a different instance, showing the activity was recreated after
        // the result.
        scenario.onActivity { assertNotSame(first, it) }
    }
}
