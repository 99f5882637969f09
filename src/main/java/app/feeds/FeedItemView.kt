package app.feeds

import androidx.compose.runtime.Composable
import pl.mp.library.feeds.Feed

/**
 * Feed list items; a screen showing a feed list draws each item through its Listener.
 */
object FeedItemView {
    interface Listener {
        @Composable
        fun FeedItem(feed: Feed)
    }
}
