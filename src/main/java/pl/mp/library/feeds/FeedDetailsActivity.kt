/*
 * Hosts the feed details screen. onCreate reads the extras, resolves the feed (from the database
 * when only its id was passed) and sets the navigation graph with those arguments. getNext, called
 * through the player bridge, steps through the playlist ids and keeps the shown feed in current.
 */
package pl.mp.library.feeds

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import pl.mp.library.appbase.web.PlayerJsInterface
import pl.mp.library.feeds.db.FeedsDb

/**
 * Shows one feed, or one feed of a list, in FeedDetailsFragment (nav_feed's details destination).
 * A feed passed by id alone (a favourite) is first read from the feeds database. With a playlist,
 * the end of an episode moves on to the next feed of the list.
 */
class FeedDetailsActivity : AppCompatActivity(), PlayerJsInterface.PlayerActivityBridge {

    private lateinit var args: FeedDetailsActivityArgs
    /**
     * The feed currently shown, set by show and advanced by getNext. It stays null after a
     * recreation, and getNext then starts from the extras' feed id.
     */
    private var current: Feed? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeds)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        args = FeedDetailsActivityArgs.fromBundle(intent.extras!!)
        // After a recreation the nav host restores its own graph and state, so the feed is neither
        // reloaded nor shown again.
        if (savedInstanceState != null) return
        lifecycleScope.launch {
            // A feed that carries neither content nor address is known by its id only.
            val feed = if (args.feed.content == null && args.feed.article_url == null) {
                withContext(Dispatchers.IO) { FeedsDb.get(this@FeedDetailsActivity).dao().find(args.feed.id) }
            } else args.feed
            // An id that no longer exists in the database closes the screen.
            if (feed == null) {
                finish()
                return@launch
            }
            show(feed)
        }
    }

    private fun show(feed: Feed) {
        current = feed
        if (args.config.showArticleTitle) title = feed.title?.fromHtmlString()
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.nav_feed)
        graph.setStartDestination(R.id.feedDetailsFragment)
        // The start destination receives the resolved feed under the same keys that fromBundle
        // reads.
        navController.setGraph(graph, FeedDetailsActivityArgs(feed, args.config, args.playlist).toBundle())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The next feed of the playlist after the current one (wrapping to the first): its base URL and
     * HTML, read from the feeds database.
     */
    override fun getNext(): Pair<String, String> {
        val playlist = args.playlist ?: intArrayOf()
        val index = playlist.indexOf(current?.id ?: args.feed.id)
        // Example: playlist [4, 7, 9] with current 9 gives index 2 and (2 + 1) % 3 = 0, so feed 4
        // comes next. An id missing from the list gives index -1, which leads to the first entry.
        val nextId = playlist[(index + 1) % playlist.size]
        // runBlocking holds the calling thread until the database read on the IO dispatcher
        // returns. A missing next feed keeps the current one and returns its page again.
        val next = runBlocking(Dispatchers.IO) { FeedsDb.get(this@FeedDetailsActivity).dao().find(nextId) }
            ?: return Pair(current?.baseUrlForHtml ?: "", current?.content ?: "")
        current = next
        return Pair(next.baseUrlForHtml, next.content ?: "")
    }
}
