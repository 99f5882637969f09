package pl.mp.empendium.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

    private fun listsAndOpens(screen: Class<out Activity>, title: String, html: String) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if ((list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0) break
            Thread.sleep(100)
        }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it).joinToString() }
        row.performClick()
        ShadowLooper.idleMainLooper()
        val web = activity.findViewById<WebView>(pl.mp.library.appbase.R.id.webview)
        val loaded = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(loaded, html in loaded)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
