/*
 * Fetches the news feed straight from the server and opens its first item in ArticleActivity. It
 * then waits until the screen's web view has been given a URL and compares that URL exactly.
 */
package pl.mp.empendium.feed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.FeedStandIn
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.data.FeedUiConfig
import pl.mp.library.feeds.network.ApiFeed

/**
 * The article screen with banners: a news item of the feed stand-in opens at its article address in
 * the screen's web view (no login: the address stays as the feed gives it).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {
    @get:Rule
    val feeds = FeedStandIn()

    @Test
    fun newsItemOpensAtItsArticleAddress() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // runBlocking keeps the fetch on the test thread; an empty feed would make first() throw.
        val article = runBlocking { ApiFeed("news/pl").getFeeds(spec = null) }.first()
        val intent = Intent(app, ArticleActivity::class.java)
            .putExtras(FeedDetailsActivityArgs(article, FeedUiConfig()).toBundle())
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        var loaded: String? = null
        // Polls up to 100 times, 100 ms apart, idling the main looper each time. lastLoadedUrl
        // stays null until the web view is given a URL.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            loaded = webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            if (loaded != null) break
            Thread.sleep(100)
        }
        assertEquals("https://www.news.example/artykul/1001", loaded)
    }

    /**
     * Depth-first search for the first WebView. It returns null while none is attached, which
     * keeps the loop waiting.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
