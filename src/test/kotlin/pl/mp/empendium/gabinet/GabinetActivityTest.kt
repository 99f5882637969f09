package pl.mp.empendium.gabinet

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.eula.EulaPreferences
import app.eula.dataStore
import app.icd.IcdType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.library.icd.Icd2Activity

/** The office menu (Compose): the EULA until accepted (decline closes), then the menu opens ICD-10
 * and shows the EULA again. */
@RunWith(RobolectricTestRunner::class)
class GabinetActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun accepted() = runBlocking {
        ApplicationProvider.getApplicationContext<android.content.Context>().dataStore.data.first()[EulaPreferences.EULA_ACCEPTED_KEY]
    }

    @Test
    fun eulaUntilAcceptedThenTheMenu() {
        val declined = ActivityScenario.launch(GabinetActivity::class.java)
        rule.onNodeWithText("Nie akceptuję").performClick()
        rule.waitForIdle()
        declined.onActivity { assertTrue(it.isFinishing) }
        declined.close()
        assertNull(accepted())

        ActivityScenario.launch(GabinetActivity::class.java).use { scenario ->
            rule.onNodeWithText("Akceptuję").performClick()
            // The flag is stored on DataStore's own thread; the main looper runs on meanwhile.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                if (accepted() == true) break
                Thread.sleep(50)
            }
            assertEquals(true, accepted())
            rule.onNodeWithText("Nie akceptuję").assertDoesNotExist()
            rule.onNodeWithText("ICD-10").performClick()
            scenario.onActivity {
                val next = shadowOf(it).nextStartedActivity
                assertEquals(Icd2Activity::class.java.name, next.component!!.className)
                assertEquals(IcdType.ICD10, next.getSerializableExtra("icd_version"))
            }
            // The menu shows the accepted EULA again (its item in the toolbar's overflow, the last
            // button without text), and accepting it closes the dialog.
            rule.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).onLast().performClick()
            rule.onNodeWithText("Umowa licencyjna").performClick()
            rule.onNodeWithText("Akceptuję").performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Akceptuję").assertDoesNotExist()
        }
    }
}
