/*
 * Drives SearchActivity under Robolectric through the items screen of the one test tradename, a
 * package's details, the filter popup, a promotion stripe and a substance deep link, then checks
 * what the views and the DAOs hold. Every test starts from the database that DrugsTestData.install
 * loads in setUp, so the rows always come from its two packages. Results arrive after the calls
 * that cause them return, so each check goes through waitFor. openApapItems opens the items list
 * directly instead of searching, and startPromotion has to run before it for the promotion to be
 * shown.
 */
package pl.mp.library.drugs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.LocalDateTime
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.local.AppDbDao
import java.util.concurrent.TimeUnit

/** Items of a tradename sorted by price, filtered, with a promoted firm's items; a package's details with its refund, favourite and history; substance sections. */
@RunWith(RobolectricTestRunner::class)
class DrugsItemsTest {
    /**
     * Reloads the test database before each test, because the assertions depend on its two
     * packages, its one refund and its substance sections.
     */
    @Before
    fun setUp() = DrugsTestData.install()

    @After
    fun tearDown() {
    }

    /**
     * Polls up to 200 times, idling the main looper before each try and sleeping 25 ms after a
     * miss, which gives roughly five seconds. A null from the lambda means not yet, and the first
     * non-null value is returned. Callers use takeIf to turn a value that isn't right yet into
     * null.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads the texts of the given view id from the children laid out now. Children without that
     * view, such as group headers, are dropped by mapNotNull, so the list's child count can be
     * higher than the number of rows returned.
     */
    private fun rows(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Navigates the nav host straight to the items list, where 201 is the Apap tradename's OldIdx
     * in the test data. One looper idle lets the navigation run, but the rows load later, so
     * callers still wait for them.
     */
    private fun openApapItems(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(NavDrugsDirections.actionGlobalItemsListFragment(1, "Apap", 1, oldId = 201))
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun itemsSortedByPriceOpenDetailsWithRefundFavouriteAndHistory() {
        val activity = openApapItems()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Before any sort, the syrup row comes first.
        assertEquals(listOf("syrop", "tabl."), waitFor { rows(list, R.id.tv_type).takeIf { it.size == 2 } })

        shadowOf(activity).clickMenuItem(R.id.menu_sort)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The sort menu opens an AlertDialog list. Clicking its fourth entry (position 3) has to
        // put the 5,00 tablets before the 12,00 syrup.
        dialog.listView.performItemClick(null, 3, 3L)
        assertEquals(listOf("tabl.", "syrop"), waitFor { rows(list, R.id.tv_type).takeIf { it.firstOrNull() == "tabl." } })

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_type)?.text?.toString() == "tabl." }.performClick()
        // Clicking the tablets row opens its details, which count as loaded once the firm's name
        // appears.
        waitFor { activity.findViewById<TextView>(R.id.tv_firm)?.takeIf { it.text == "Firma A" } }
        // The expected name ends in a space. The tradename's NameSuffix in the test data is empty.
        assertEquals("Apap ", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        // The refunds are data loaded into a WebView. That data has to hold the refund's price
        // 3.2, shown with two decimals and the złoty sign, and the name of the disease the refund
        // is tied to.
        val refunds = shadowOf(activity.findViewById<WebView>(R.id.layout_refunds)).lastLoadData.data
        assertTrue(refunds, refunds.contains("3.20zł") && refunds.contains("ból przewlekły"))

        // Both the favourite mark and the history entry are written to AppDbDao after the calls
        // return, so both reads below are polled.
        shadowOf(activity).clickMenuItem(R.id.fav)
        val dao = GlobalContext.get().get<AppDbDao>()
        assertNotNull(waitFor { runBlocking { dao.getFav(1, 1) } })
        // The history is mapped to ids and has to contain an entry with id 1. An empty list
        // becomes null, so waitFor keeps polling until the write lands.
        assertEquals(listOf(1), waitFor { runBlocking { dao.getHistory(1) }?.map { it.id }?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun filterChipKeepsItsFormAndResetShowsAll() {
        val activity = openApapItems()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { rows(list, R.id.tv_type).takeIf { it.size == 2 } }

        // The filter menu shows a PopupWindow, which is found through the application's shadow as
        // the latest one shown.
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        assertTrue(popup.isShowing)
        val forms = popup.contentView.findViewById<ChipGroup>(R.id.layout_form)
        // The popup has one chip per form in the list, syrup first, then tablets.
        assertEquals(listOf("syrop", "tabl."), (0 until forms.childCount).map { (forms.getChildAt(it) as Chip).text.toString() })
        // Clicking the first chip, syrup, narrows the list to that form.
        forms.getChildAt(0).performClick()
        assertEquals(listOf("syrop"), waitFor { rows(list, R.id.tv_type).takeIf { it.size == 1 } })

        // Reset brings both rows back. Their order isn't checked, which is why a set is compared.
        popup.contentView.findViewById<View>(R.id.btn_reset_filter).performClick()
        assertEquals(setOf("syrop", "tabl."), waitFor { rows(list, R.id.tv_type).takeIf { it.size == 2 } }.toSet())
    }

    /** A running promotion naming its firms by their old ids (Firma A: 301). */
    private fun startPromotion() {
        // Stores a Highlighted entry whose companyList holds 301. That is the OldIdx of the only
        // firm, and the firm sells both packages. Its start and end bracket the current time. The
        // insert runs on the IO dispatcher, and the test thread blocks until it is stored.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<HighlightedDao>().insert(Highlighted(id = 7, name = "Apap od Firmy A", companyList = listOf(301),
            startDate = LocalDateTime(2020, 1, 1, 0, 0), endDate = LocalDateTime(2099, 1, 1, 0, 0))) }
    }

    @Test
    fun promotedFirmItemsAreMarkedAndTheStripeLeadsToThem() {
        // The promotion has to exist before the screen opens, or the stripe and marks are not
        // expected.
        startPromotion()
        val activity = openApapItems()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { rows(list, R.id.tv_type).takeIf { it.size == 2 } }

        // The stripe shows the promotion's name.
        assertEquals("Apap od Firmy A", activity.findViewById<TextView>(R.id.tv_promo_name).text.toString())
        // Every laid-out child that has a promo_accent view reports its visibility. Both packages
        // belong to the promoted firm, so both are marked.
        val accents = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.promo_accent)?.visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), accents)
        // a list a row and half a header high, back at its top: the tap has to scroll the promoted row (below its group's header) to the top
        list.layoutParams = list.layoutParams.apply { height = list.getChildAt(1).height + list.getChildAt(0).height / 2 }
        // Scrolling back to position 0 puts the header on top, so only the stripe tap can bring
        // position 1 up.
        list.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        val stripe = activity.findViewById<View>(R.id.promo_item_ad_layout)
        stripe.performClick()
        // Advances the looper clock by two seconds, so work the tap posted with a delay has run
        // before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, stripe.visibility)
        // Position 1 being first means the header at position 0 has scrolled out and the promoted
        // row is at the top.
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun filterMatchingNothingKeepsTheRowsAndTheListStillScrolls() {
        startPromotion()
        val activity = openApapItems()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { rows(list, R.id.tv_type).takeIf { it.size == 2 } }

        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        // The syrup form chip is picked first, leaving one row.
        popup.contentView.findViewById<ChipGroup>(R.id.layout_form).getChildAt(0).performClick()
        assertEquals(listOf("syrop"), waitFor { rows(list, R.id.tv_type).takeIf { it.size == 1 } })
        // the syrup's form with the tablets' dose: nothing matches, the syrup stays listed
        val dosages = popup.contentView.findViewById<ChipGroup>(R.id.layout_dosage)
        (0 until dosages.childCount).map { dosages.getChildAt(it) as Chip }.first { it.text.toString() == "500 mg" }.performClick()
        // The empty result is reported by a toast, and the list keeps its syrup row instead of
        // emptying.
        assertEquals("Brak preparatów", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("syrop"), rows(list, R.id.tv_type))

        // a list a row and half a header high, scrolled down to show the whole row
        list.layoutParams = list.layoutParams.apply { height = list.getChildAt(1).height + list.getChildAt(0).height / 2 }
        ShadowLooper.idleMainLooper()
        // Scrolling down by a header's height has to work with the rows that were kept. Afterwards
        // position 1 is the first fully visible item.
        list.scrollBy(0, list.getChildAt(0).height)
        ShadowLooper.idleMainLooper()
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun substanceLinkShowsDescriptionSectionsInTabs() {
        // A deep link to substance 101, the OldIdx of paracetamol in the test data, given to the
        // activity when it is built.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("empbook://substance/id=101"))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The section names come from the description definitions in OrderNo order, so Działanie
        // comes before Wskazania.
        assertEquals(listOf("Działanie", "Wskazania"), waitFor { rows(list, R.id.tv_singleline_text).takeIf { it.size == 2 } })
        // The title is the substance's name.
        assertEquals("paracetamol", activity.supportActionBar?.title)

        // Tapping the second section opens the tab pager on page 1.
        list.getChildAt(1).performClick()
        val pager = waitFor { activity.findViewById<ViewPager>(R.id.pager)?.takeIf { it.childCount > 0 } }
        assertEquals(1, pager.currentItem)
        // A ViewPager keeps neighbouring pages as children, so the texts of all of them are
        // gathered and the Wskazania entry is looked for among them.
        val page = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.textdesc).text.toString() }
        assertTrue(page.toString(), page.contains("Ból głowy, gorączka."))
        // The tabs screen is the nav host's primary navigation fragment, and its tabs view has to
        // be visible.
        val tabsScreen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals(View.VISIBLE, tabsScreen.requireView().findViewById<View>(R.id.tabs).visibility)
    }
}
