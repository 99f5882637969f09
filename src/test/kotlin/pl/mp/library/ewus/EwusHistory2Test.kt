/*
 * Checks the Compose history screen, using rows inserted through the Koin-provided EwusRepository
 * and a reply log written straight into filesDir/ewuslogs. The first test reads the on-screen
 * order from node bounds, switches the sort through the menu and shares the export. The second
 * test runs with no logs and expects a message instead of a share intent.
 */
package pl.mp.library.ewus

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norlavan.EwusEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.mp.library.ewus.ui.EwusHistoryActivity
import storage.EwusRepository
import java.util.zip.ZipInputStream

/**
 * The eWUŚ history (Compose, ui.EwusHistoryActivity): the checks stored in EwusDb listed newest
 * first, sorted by surname on request, and the raw replies exported as a zip to share.
 */
@RunWith(RobolectricTestRunner::class)
class EwusHistory2Test {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun listsSortsAndSharesTheChecks() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // two checks as the Compose check stores them: a row each and the raw reply as a log file
        val repository = KoinJavaComponent.get<EwusRepository>(EwusRepository::class.java)
        runBlocking {
            // The rows differ in their last value, 2_000 against 1_000, and the row with 2_000 is
            // expected on top of the newest-first list. Sorting by surname puts KOWALSKI before
            // NOWAK.
            repository.insert(EwusEntry(null, "L1", "ANNA", "NOWAK", "75051512347", "", 1, 0, 2_000L))
            repository.insert(EwusEntry(null, "L2", "JAN", "KOWALSKI", "80010112340", "", 1, 1, 1_000L))
        }
        // Only one of the two checks gets a log file, so the zip is expected to hold just that
        // file.
        context.filesDir.resolve("ewuslogs").apply { mkdirs() }.resolve("80010112340_0.log").writeText("<status_cwu_odp/>")

        val scenario = ActivityScenario.launch(EwusHistoryActivity::class.java)
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("JAN KOWALSKI")).fetchSemanticsNodes().isNotEmpty() }
        // Compares tops in root coordinates, where a smaller top means the node is higher on the
        // screen.
        fun top(name: String) = rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top
        assertTrue("newest first", top("ANNA NOWAK") < top("JAN KOWALSKI"))

        rule.onNodeWithText("Sortuj według").performClick()
        rule.onNodeWithText("Nazwisko").performClick()
        rule.waitForIdle()
        assertTrue("by surname", top("JAN KOWALSKI") < top("ANNA NOWAK"))

        rule.onNodeWithText("Eksportuj i wyślij").performClick()
        // The share goes through a chooser whose EXTRA_INTENT holds the actual send intent.
        scenario.onActivity { activity ->
            val chooser = shadowOf(activity).nextStartedActivity
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("[eWUŚ] Potwierdzenia", share.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals("logs.zip", share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
            // The zip is written to the activity's cache directory as logs.zip. Only the name of
            // its first entry is checked.
            ZipInputStream(activity.cacheDir.resolve("logs.zip").inputStream()).use { assertEquals("80010112340_0.log", it.nextEntry!!.name) }
        }
    }

    @Test
    fun withoutLogsTheExportSaysThereIsNoHistoryAndSharesNothing() {
        val scenario = ActivityScenario.launch(EwusHistoryActivity::class.java)
        rule.onNodeWithText("Eksportuj i wyślij").performClick()
        rule.waitForIdle()
        scenario.onActivity { activity ->
            assertNull(shadowOf(activity).nextStartedActivity)
            val shown = ArrayList<android.view.View>()
            // The message is searched among the window's Views, not among the Compose nodes.
            activity.window.decorView.findViewsWithText(shown, "Brak historii do zapisania", android.view.View.FIND_VIEWS_WITH_TEXT)
            assertEquals(1, shown.size)
        }
    }
}
