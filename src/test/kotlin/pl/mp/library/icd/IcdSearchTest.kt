/*
 * Each test opens IcdActivity on an installed icd10 database through openIcd10 and waits for the
 * chapter range A00-B99. It then drives the toolbar SearchView and reads the cursor of its
 * suggestions adapter. Suggestions arrive from a background thread, so every check polls the
 * cursor count through waitFor. tearDown closes the static database.
 */
package pl.mp.library.icd

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R

/** ICD-10 search: typed text gives full-text suggestions (icd_fts); a suggestion opens its entry. */
@RunWith(RobolectricTestRunner::class)
class IcdSearchTest {
    @After
    fun tearDown() {
        IcdTestData.forget()
    }

    /** The ICD-10 browser on the test database, showing its chapters. */
    private fun openIcd10(): IcdActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        IcdTestData.install(context, "icd10")
        val intent = Intent(context, IcdActivity::class.java).putExtra("name", "icd10")
        val activity = Robolectric.buildActivity(IcdActivity::class.java, intent).setup().get()
        // Waiting for the chapters makes sure the data has loaded before any search runs.
        IcdTestData.waitFor { "A00-B99" in IcdTestData.screenTexts(activity) }
        return activity
    }

    @Test
    fun suggestsAndOpensAnEntry() {
        val activity = openIcd10()

        val search = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
            .findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("zatok", false)
        // The cursor stays null until the first query answers, so ?: 0 keeps the poll going
        // instead of throwing.
        IcdTestData.waitFor { (search.suggestionsAdapter.cursor?.count ?: 0) > 0 }
        val cursor = search.suggestionsAdapter.cursor
        // The installed data gives exactly three matches for zatok.
        assertEquals(3, cursor.count)

        cursor.moveToFirst()
        // suggest_text_1 is the SearchManager column for a row's main text; the test expects it to
        // hold the code that the entry header must then show.
        val code = cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1"))
        // This is called on the activity directly, for row 0, the same row whose code was read
        // above.
        activity.onSuggestionClick(0)
        IcdTestData.waitFor { activity.findViewById<TextView>(R.id.tv_code)?.text?.toString() == code }
        assertEquals(code, activity.findViewById<TextView>(R.id.tv_code)!!.text.toString())
    }

    @Test
    fun anUnclosedQuoteInTheSearchGivesNoSuggestionsAndTheSearchGoesOn() {
        val activity = openIcd10()

        val item = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menu_search)
        item.expandActionView()
        val search = item.actionView as SearchView
        search.setQuery("zatok", false)
        // Suggestions are made to appear first, so the next check proves that the quoted query
        // cleared them, not that they never came.
        IcdTestData.waitFor { (search.suggestionsAdapter.cursor?.count ?: 0) > 0 }
        search.setQuery("\"zatok", false)
        Thread.sleep(500) // the suggestions are queried on a background thread
        // This delivers whatever result the background query posted before the count is read.
        ShadowLooper.idleMainLooper()
        assertEquals(0, search.suggestionsAdapter.cursor?.count ?: 0)
        search.setQuery("zatok", false)
        IcdTestData.waitFor { (search.suggestionsAdapter.cursor?.count ?: 0) > 0 }
        // Dropping the quote brings back the same three suggestions, so the malformed query left
        // the search usable.
        assertEquals(3, search.suggestionsAdapter.cursor.count)
    }
}
