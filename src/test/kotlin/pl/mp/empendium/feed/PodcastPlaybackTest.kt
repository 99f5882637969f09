/*
 * Opens the series' first episode in FeedDetailsActivity and reaches the AndroidPlayer bridge
 * through the web view's shadow. It calls the bridge as the page's script would, then checks
 * audio_progress, keyed by the page's base URL, and the scripts sent on reopening. The custom
 * shadow records every evaluated script.
 */
package pl.mp.empendium.feed

import android.content.Context
import android.content.Intent
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import pl.mp.empendium.FeedStandIn
import pl.mp.library.appbase.web.PlayerJsInterface
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.network.ApiFeed
import podcasts.PodcastsViewModel

/**
 * Podcast playback, behind the login gate (the episode opened as a logged-in user's tap opens it,
 * with the series as its playlist): the page's audio reports its position through the AndroidPlayer
 * bridge, the position is kept in audio_progress, and the episode opened again resumes there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pl", shadows = [PodcastPlaybackTest.ScriptsWebView::class])
class PodcastPlaybackTest {
    @get:Rule
    val feeds = FeedStandIn()

    /** Keeps every script the app runs in the page (Robolectric keeps only the last one). */
    @Implements(WebView::class)
    class ScriptsWebView : ShadowWebView() {
        // Scripts in the order they were evaluated, over the whole life of the web view.
        val scripts = mutableListOf<String>()

        @Implementation
        public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts += script
            // Delegating keeps the base shadow's behaviour, including its last-script bookkeeping.
            super.evaluateJavascript(script, callback)
        }
    }

    @Test
    fun reportedPositionIsStoredAndResumed() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val intent = firstEpisodeIntent(app)

        val (first, page) = openAndLoad(intent)
        (Shadow.extract<ShadowWebView>(first).getJavascriptInterface("AndroidPlayer") as PlayerJsInterface)
            .postMessage("42.5", "900")
        // Position and duration arrive as strings; 42.5 is stored as a float under the page's base
        // URL.
        assertEquals(42.5f, app.getSharedPreferences("audio_progress", Context.MODE_PRIVATE).getFloat(page, 0f))

        // A second activity built from the same intent reopens the episode.
        val (again, _) = openAndLoad(intent)
        val scripts = Shadow.extract<ScriptsWebView>(again).scripts
        // The last two scripts seek to the stored 42.5, printed with six decimals, and then start
        // playback.
        assertTrue(scripts.toString(), scripts.takeLast(2) == listOf("mpAudioPlayer.currentTime = 42.500000;", "mpAudioPlayer.play();"))
    }

    @Test
    fun endedEpisodeStartsAgainFromTheBeginning() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val intent = firstEpisodeIntent(app)

        val (web, page) = openAndLoad(intent)
        val player = Shadow.extract<ShadowWebView>(web).getJavascriptInterface("AndroidPlayer") as PlayerJsInterface
        // Reports a position half a second before the end, then the ended callback.
        player.postMessage("899.5", "900")
        player.ended()
        // The default is -1, so a missing key fails instead of reading as 0.
        assertEquals(0f, app.getSharedPreferences("audio_progress", Context.MODE_PRIVATE).getFloat(page, -1f))
    }

    /** The first episode of the series, opened with the whole series as its playlist. */
    private fun firstEpisodeIntent(app: Context): Intent {
        // The series configuration supplies the feed URL, which must be set, and the UI settings.
        val series = PodcastsViewModel().feedConfig
        val episodes = runBlocking { ApiFeed(series.url!!).getFeeds(spec = null) }
        // Every episode id becomes the playlist, and the first episode is the one opened.
        return Intent(app, FeedDetailsActivity::class.java)
            .putExtras(FeedDetailsActivityArgs(episodes[0], series.ui, episodes.map { it.id }.toIntArray()).toBundle())
    }

    /** Opens the episode and lets its page finish loading; gives the web view and the page's address. */
    private fun openAndLoad(intent: Intent): Pair<WebView, String> {
        val details = Robolectric.buildActivity(FeedDetailsActivity::class.java, intent).setup().get()
        var web: WebView? = null
        // Up to 50 rounds, 100 ms apart, until the web view exists and has received its page data.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            web = details.findViewById(pl.mp.library.appbase.R.id.webview)
            if (web != null && Shadow.extract<ShadowWebView>(web).lastLoadDataWithBaseURL != null) break
            Thread.sleep(100)
        }
        val shadow = Shadow.extract<ShadowWebView>(web!!)
        assertTrue(shadow.lastLoadDataWithBaseURL.data.contains("<audio"))
        // The base URL is the key used in audio_progress.
        val page = shadow.lastLoadDataWithBaseURL.baseUrl
        // Robolectric loads no page, so the client's onPageFinished is called by hand, and the
        // looper then runs whatever it posted.
        shadow.webViewClient.onPageFinished(web, page)
        ShadowLooper.idleMainLooper()
        return web to page
    }
}
