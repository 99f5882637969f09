/*
 * Four tests share listsAndOpens. It waits for the screen's list, clicks the row showing a title,
 * and looks for an HTML fragment in the page the same activity loads. The specialisation test
 * instead taps through an expandable group and expects a new FeedDetailsActivity with a known id.
 */
package pl.mp.empendium.feed

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.empendium.FeedStandIn
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs

/**
 * The Views feed screens the main menu opens by class name: each lists its feed from the feed
 * stand-in (www.news.example on 127.0.0.1:443) and opens a tapped item in the details web view.
 */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {
    @get:Rule
    val feeds = FeedStandIn()

    @Test
    fun pediatricsListsAndOpensAnItem() =
        listsAndOpens(PediatricsNewsActivity::class.java, "Szczepienia niemowląt", "nowe preparaty skojarzone")

    @Test
    fun covidListsAndOpensAnItem() =
        listsAndOpens(CovidNewsActivity::class.java, "Nowy wariant wirusa", "nie powoduje cięższego przebiegu")

    @Test
    fun interviewsListAndOpenAnEpisode() =
        listsAndOpens(InterviewsActivity::class.java, "Rozmowa o niewydolności serca", "<audio")

    @Test
    fun calculatorsListAndOpenACalculator() =
        listsAndOpens(CalculatorsActivity::class.java, "Kalkulator BMI", "onclick=")

    /** The specialisation tab groups the calculators; an expanded group's calculator opens in FeedDetailsActivity. */
    @Test
    fun calculatorsBySpecialisationOpenACalculator() {
        val activity = Robolectric.buildActivity(CalculatorsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Tab index 1 switches the list to calculators grouped by specialisation.
        tabs.getTabAt(1)!!.select()
        // Here a row matches only by an exact text element, while listsAndOpens matches a
        // substring of the joined texts.
        val list = waitForRows(activity) { it.any { row -> "Nefrologia" in texts(row) } }
        tap(list, list.children.first { "Nefrologia" in texts(it) })
        // The same list is searched again once the calculator row has appeared below its expanded
        // group.
        tap(waitForRows(activity) { it.any { row -> "Kalkulator eGFR" in texts(row) } }, list.children.first { "Kalkulator eGFR" in texts(it) })
        // Read without waiting, because tap already idled the looper after the touch.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(5002, FeedDetailsActivityArgs.fromBundle(next.extras!!).feed.id)
    }

    /**
     * Polls up to 200 times, 100 ms apart, and finds the list anew each round. It returns the last
     * list found even if done never held, and fails only when no list appeared.
     */
    private fun waitForRows(activity: Activity, done: (List<View>) -> Boolean): RecyclerView {
        var list: RecyclerView? = null
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            list = activity.findViewById(R.id.recycler_view)
            if (list != null && done(list.children.toList())) break
            Thread.sleep(100)
        }
        return list!!
    }

    /** A finger down and up on the row, as the expandable list reads taps from touch events. */
    private fun tap(list: RecyclerView, row: View) {
        // Takes the centre of the row in list coordinates. A row at left 0, width 400, top 120 and
        // height 80 is tapped at (200, 160).
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // Both events share the down time, and the up follows 50 ms later.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun listsAndOpens(screen: Class<out Activity>, title: String, html: String) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if ((list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0) break
            Thread.sleep(100)
        }
        // Picks the first on-screen row whose joined texts contain the title; if there is none,
        // NoSuchElementException is thrown.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it).joinToString() }
        row.performClick()
        ShadowLooper.idleMainLooper()
        // The details web view lives in the same activity and is loaded with data and a base URL
        // rather than an address.
        val web = activity.findViewById<WebView>(pl.mp.library.appbase.R.id.webview)
        val loaded = shadowOf(web).lastLoadDataWithBaseURL.data
        // The page itself serves as the failure message.
        assertTrue(loaded, html in loaded)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
