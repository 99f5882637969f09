/*
 * Draws and opens feed items for the feed screens. invoke wraps NewsFeedItem in a clickable Box
 * that calls the plain open. That open starts FeedDetailsActivity with the feed and the config's
 * ui settings as bundle extras. The open that takes a FeedViewModel adds a login gate and a
 * playlist, reading the config and the current list from the view model at tap time. Listener lets
 * a screen supply its own composable for each item.
 */
package app.feeds

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import feedui.NewsFeedItem
import auth.AccountCheck
import menu.AUTHORISATION_ACTIVITY
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.data.FeedConfig

/**
 * Feed list items; a screen showing a feed list draws each item through its Listener.
 */
object FeedItemView {
    interface Listener {
        @Composable
        fun FeedItem(feed: Feed)
    }

    /**
     * One feed of a list drawn with the config's ui flags; a tap opens its details.
     */
    @Composable
    operator fun invoke(feed: Feed, config: FeedConfig) {
        val context = LocalContext.current
        Box(Modifier.clickable { open(context, feed, config) }) {
            NewsFeedItem(feed, config)
        }
    }

    /**
     * A tap on a feed: its details open with the config's ui settings.
     */
    @JvmStatic
    fun open(context: Context, feed: Feed, config: FeedConfig) {
        val intent = Intent(context, FeedDetailsActivity::class.java)
        intent.putExtras(FeedDetailsActivityArgs(feed, config.ui).toBundle())
        context.startActivity(intent)
    }

    /**
     * A tap on a feed of the view model's list. A feed that requires login opens the authorisation
     * screen instead of the details when the account is not valid; otherwise the details open with
     * the ids of the list as the playlist.
     */
    @JvmStatic
    fun open(viewModel: FeedViewModel, context: Context, feed: Feed) {
        val sourceConfig = viewModel.config
        // Only feeds whose config sets requiredLogin are gated; for those, an invalid account goes
        // to the activity named by AUTHORISATION_ACTIVITY.
        if (sourceConfig.requiredLogin && !AccountCheck.isValid(context.getAccount())) {
            // setClassName starts the activity by its name, so no class reference is needed here.
            val intent = Intent().setClassName(context, AUTHORISATION_ACTIVITY)
            intent.putExtra("id", "15")
            context.startActivity(intent)
        } else {
            // A snapshot of the list at tap time; its ids become the playlist in list order.
            val feedList = viewModel.uiState.value
            val intent = Intent(context, FeedDetailsActivity::class.java)
            intent.putExtras(FeedDetailsActivityArgs(feed, sourceConfig.ui, feedList.map { it.id }.toIntArray()).toBundle())
            context.startActivity(intent)
        }
    }
}
