/*
 * A suspend function object that is run in a coroutine scope. It reads the feed for feedId from
 * FeedsDb, using the activity as context. If the feed is found, it starts FeedDetailsActivity with
 * the feed and the activity's feed UI config packed into the intent extras.
 */
package app.feed

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import pl.mp.empendium.feed.Calculators2Activity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.db.FeedsDb

// Loads the feed with the given id and opens its details screen when it exists.
internal class Calculators2FeedContinuation(
    private val activity: Calculators2Activity,
    private val feedId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null result means there is no such feed, and the call ends without opening anything.
        val feed: Feed? = FeedsDb.get(activity).dao().find(feedId)
        if (feed != null) {
            // The UI setting comes from getFeedConfig() at launch time, not when this object was
            // built.
            activity.startActivity(
                Intent(activity, FeedDetailsActivity::class.java)
                    .putExtras(
                        FeedDetailsActivityArgs(
                            feed,
                            activity.getFeedConfig().ui,
                        ).toBundle()
                    )
            )
        }
    }
}
