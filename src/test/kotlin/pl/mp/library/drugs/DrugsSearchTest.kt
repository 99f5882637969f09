/*
 * Drives the search field of SearchActivity: it types a query, checks the text of the first
 * suggestion, clicks it through the field's item listener, and reads the items list that opens.
 * Suggestions and rows arrive after the calls return, so openFirstSuggestion and listedTypes poll
 * through waitFor. The ATC test adds two groups to the DrugsTestData database before the activity
 * starts, so the search can find them.
 */
package pl.mp.library.drugs

import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.koin.core.context.GlobalContext
import pl.mp.library.drugs.room.UpdateDao
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.ItemAtc

/** The search tab: typing a tradename shows it as a suggestion, and opening it lists its packages. */
@RunWith(RobolectricTestRunner::class)
class DrugsSearchTest {
    @Before
    fun setUp() = DrugsTestData.install()

    @After
    fun tearDown() {
    }

    /**
     * Uses the same polling as the other drug tests: up to 200 tries, 25 ms apart, and the first
     * non-null value wins.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Types the query, checks the first suggestion's text and opens it. */
    private fun openFirstSuggestion(query: String, shown: String): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val searchView = waitFor { activity.findViewById<SearchView>(R.id.searchView) }
        // With submit false, the query only fills the field. What follows is the suggestion list,
        // not a submitted search.
        searchView.setQuery(query, false)

        // Waits until the adapter holds at least one suggestion.
        val adapter = waitFor { searchView.suggestionsAdapter?.takeIf { it.count > 0 } }
        // Renders suggestion 0 so its text can be read.
        val row = adapter.getView(0, null, searchView)
        assertEquals(shown, row.findViewById<TextView>(R.id.text1).text.toString())

        val text = searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        // Calls the field's item listener with the rendered row at position 0, as a tap on the
        // first suggestion would.
        text.onItemClickListener.onItemClick(null, row, 0, 0L)
        return activity
    }

    /** The forms of the listed packages, once [done] accepts them. */
    private fun listedTypes(activity: SearchActivity, done: (List<String>) -> Boolean): List<String> = waitFor {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_type)?.text?.toString() }
            .takeIf(done)
    }

    @Test
    fun typedNameShowsSuggestionThatOpensItsItems() {
        // "Ap" matches the Apap tradename. The shown text ends in a space, and the test data's
        // NameSuffix is empty.
        val activity = openFirstSuggestion("Ap", "Apap ")
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Opening the suggestion lands on the items list destination.
        assertEquals(R.id.itemsListFragment, navController.currentDestination?.id)
        // Both packages are listed. Their order isn't checked.
        assertEquals(setOf("tabl.", "syrop"), listedTypes(activity) { it.size == 2 }.toSet())
    }

    @Test
    fun typedAtcCodeOpensOnlyItsGroupsItems() {
        // the tablets in group A01; the syrup also in D01AA01, whose code holds "A01" further in
        runBlocking(Dispatchers.IO) {
            // Atc ids 2 and 3 and ItemAtc ids 3 and 4 keep clear of the ids 1 and 2 that
            // DrugsTestData already loaded.
            GlobalContext.get().get<UpdateDao>().apply {
                insertAtc(listOf(Atc("A01", "Preparaty stomatologiczne").apply { id = 2 }, Atc("D01AA01", "Nystatyna").apply { id = 3 }))
                insertItemAtc(listOf(ItemAtc(1, 2).apply { id = 3 }, ItemAtc(2, 3).apply { id = 4 }))
            }
        }
        val activity = openFirstSuggestion("A01", "A01")
        // Only the tablets may be listed, so a code that merely contains A01 further in must not
        // count as a match.
        assertEquals(listOf("tabl."), listedTypes(activity) { it.isNotEmpty() })
    }
}
