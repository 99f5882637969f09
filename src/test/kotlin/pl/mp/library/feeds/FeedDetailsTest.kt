/*
 * Three Robolectric tests check how FeedDetailsActivity gets its HTML and handles links. Two tests
 * insert a Feed row into the application's FeedsDb first, then start the activity with arguments
 * that hold only that row's id. The third taps a news title in MenuModernActivity, which is served
 * through the FeedStandIn rule. It then replays the intent that tap recorded. The polling loops
 * drain the main looper and sleep between checks, so work on other threads has time to post its
 * results.
 */
package pl.mp.library.feeds

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.empendium.FeedStandIn

/**
 * The main menu's news: a tap on an item opens FeedDetailsActivity, which shows the item's HTML in
 * the web view. The news comes from the feed stand-in (www.news.example on 127.0.0.1:443).
 */
@RunWith(RobolectricTestRunner::class)
class FeedDetailsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val feeds = FeedStandIn()

    /** A favourite passes the feed's id alone; the details read it from the feeds database. */
    @Test
    fun favouriteByIdShowsTheStoredFeed() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val stored = Feed(id = 7001, title = "Kalkulator CHA2DS2-VASc", content = "<p>Punktacja ryzyka udaru</p>", requestPath = "kalkulatory/pl")
        // The insert blocks until it is done, so the row exists before the activity starts; id
        // 7001 matches the Feed(7001) in the arguments below.
        kotlinx.coroutines.runBlocking { pl.mp.library.feeds.db.FeedsDb.get(app).dao().insert(listOf(stored)) }
        val intent = Intent(app, FeedDetailsActivity::class.java)
            .putExtras(FeedDetailsActivityArgs(Feed(7001), pl.mp.library.feeds.data.FeedUiConfig()).toBundle())
        val details = Robolectric.buildActivity(FeedDetailsActivity::class.java, intent).setup().get()
        var html: String? = null
        // This tries up to 50 rounds of 100 ms, about five seconds; lastLoadDataWithBaseURL stays
        // null until the web view has been given data.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            val web = details.findViewById<WebView>(pl.mp.library.appbase.R.id.webview)
            html = web?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            if (html != null) break
            Thread.sleep(100)
        }
        // If every round fails, html is still null and the !! throws before the assertion runs.
        assertTrue(html.toString(), html!!.contains("Punktacja ryzyka udaru"))
    }

    /** An internal link to a stored article opens it in the details, and not in the browser too. */
    @Test
    fun internalLinkToAStoredArticleStaysInTheApp() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val url = "https://docsite.example/artykul/7002"
        val stored = Feed(id = 7002, title = "Migotanie przedsionków", content = "<p>Leczenie</p>", requestPath = "news/pl", article_url = url)
        kotlinx.coroutines.runBlocking { pl.mp.library.feeds.db.FeedsDb.get(app).dao().insert(listOf(stored)) }
        val intent = Intent(app, FeedDetailsActivity::class.java)
            .putExtras(FeedDetailsActivityArgs(Feed(7002), pl.mp.library.feeds.data.FeedUiConfig()).toBundle())
        val details = Robolectric.buildActivity(FeedDetailsActivity::class.java, intent).setup().get()
        // The URL is the stored row's article_url, and the assertion needs handleClick to report
        // the click as handled.
        assertTrue(pl.mp.library.feeds.network.FeedLinkHelper(pl.mp.library.feeds.data.FeedUiConfig()).handleClick(details, url))
        val nav = details.findNavController(R.id.nav_host_fragment)
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            // A previous back stack entry exists only once a second destination has been pushed
            // above the start destination.
            if (nav.previousBackStackEntry != null) break
            Thread.sleep(100)
        }
        assertNotNull(nav.previousBackStackEntry)
        // A null here means the click started no activity, such as a browser.
        assertNull(shadowOf(details).nextStartedActivity)
    }

    @Test
    fun newsTapOpensTheArticle() {
        val title = "Nowe zalecenia dotyczące leczenia nadciśnienia"
        val scenario = ActivityScenario.launch(MenuModernActivity::class.java)
        // A substring match finds the title even inside longer node text; the wait lasts up to 20
        // seconds.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(title, substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(title, substring = true).onFirst().performClick()
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        assertEquals(FeedDetailsActivity::class.java.name, next!!.component!!.className)

        // Robolectric only records started intents, so the details activity is built here from the
        // captured one.
        val details = Robolectric.buildActivity(FeedDetailsActivity::class.java, next).setup().get()
        // There is a single idle pass and no polling, so the HTML must be loaded by setup or this
        // one drain.
        ShadowLooper.idleMainLooper()
        val web = details.findViewById<WebView>(pl.mp.library.appbase.R.id.webview)
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Zaktualizowane wytyczne"))
    }
}
