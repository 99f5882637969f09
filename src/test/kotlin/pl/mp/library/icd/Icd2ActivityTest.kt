/*
 * Drives Icd2Activity through an empty Compose rule, which launches nothing itself, so the rule
 * works on whatever Compose content the scenario's activity sets. setUp writes the icd10 database
 * file and resets the view-model factory before it launches the activity with the ICD10 extra.
 * Each test then waits for a text with shows before it clicks or types, because entries arrive
 * from a background load. tearDown closes the scenario after every test.
 */
package pl.mp.library.icd

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.icd.IcdType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.mp.library.appbase.local.AppDbDao

/** ICD-10 in the Compose copy, on the data stand-in's database: browse, search, favourite. */
@RunWith(RobolectricTestRunner::class)
class Icd2ActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<Icd2Activity>

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // This must run before the launch, so that the database file is already in place when the
        // activity starts loading entries.
        IcdTestData.install(context, "icd10")
        scenario = ActivityScenario.launch(Intent(context, Icd2Activity::class.java).putExtra("icd_version", IcdType.ICD10))
    }

    @After
    fun tearDown() = scenario.close()

    /** Runs the main looper until [text] shows (the entries load on a background thread). */
    private fun shows(text: String) {
        // waitFor gives up without failing after its rounds, so when the text never shows, the
        // assertExists below is what fails the test.
        IcdTestData.waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).assertExists()
    }

    @Test
    fun opensAnEntryAndItsChildren() {
        shows("Choroby układu oddechowego")
        rule.onNodeWithText("Choroby układu oddechowego").performClick()
        shows("J00-J99")
        shows("Ostre zapalenie zatok")
        // A sibling top-level chapter must be gone, which shows that the click replaced the list
        // with the chapter and its children.
        rule.onNodeWithText("Wybrane choroby zakaźne i pasożytnicze").assertDoesNotExist()
    }

    @Test
    fun aSuggestionOpensItsEntry() {
        shows("Choroby układu oddechowego")
        // hasSetTextAction matches the one node that accepts text, the search field, and typing
        // into it starts the suggestion query.
        rule.onNode(hasSetTextAction()).performTextInput("zatok")
        shows("J01")
        rule.onNodeWithText("J01").performClick()
        shows("Ostre zapalenie zatoki szczękowej")
    }

    @Test
    fun anUnclosedQuoteInTheSearchGivesNoSuggestionsAndTheSearchGoesOn() {
        shows("Choroby układu oddechowego")
        // The unclosed quote must give no suggestions rather than an error, and the same field
        // must keep working afterwards.
        rule.onNode(hasSetTextAction()).performTextInput("\"zatok")
        Thread.sleep(500) // the suggestions are queried on a background thread
        // Without the sleep this check would pass at once, even if suggestions were still on their
        // way.
        rule.onNodeWithText("J01").assertDoesNotExist()
        // performTextReplacement swaps the whole content of the field, so the quote is gone and
        // the bare word must suggest J01 again.
        rule.onNode(hasSetTextAction()).performTextReplacement("zatok")
        shows("J01")
    }

    @Test
    fun theStarStoresAFavouriteOfType4() {
        shows("Choroby układu oddechowego")
        rule.onNodeWithText("Choroby układu oddechowego").performClick()
        shows("Ostre zapalenie zatok")
        rule.onNodeWithText("Ostre zapalenie zatok").performClick()
        // J01.0 is a child row of J01, so its appearance shows that the J01 entry is open when the
        // star is tapped.
        shows("J01.0")
        rule.onNodeWithContentDescription("Ulubione").performClick()
        // The DAO is resolved from the app's global Koin context rather than built here.
        val dao = GlobalContext.get().get<AppDbDao>()
        // The lookup runs once with no waitFor, so the favourite must already be stored when the
        // click returns; its stored name is the code J01, not the entry's title.
        assertEquals("J01", runBlocking { dao.getFav(9, 4) }?.name)
    }
}
