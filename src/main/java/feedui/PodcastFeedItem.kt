/*
 * Composable for one podcast episode as a tappable column: title, optional brief of up to three
 * lines, then date with duration. A tap hands the feed to FeedItemView.open with the hosting
 * activity and its feedViewModel.
 */
package feedui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.feeds.FeedItemView
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.fromHtmlString
import podcasts.PodcastsViewModel

/**
 * One podcast episode: title, brief and date with duration. A tap opens it (login required).
 */
@Composable
fun PodcastFeedItem(feed: Feed, podcastsViewModel: PodcastsViewModel) {
    // The cast requires this composable to run inside a PodcastsActivity. Under any other host it
    // throws ClassCastException.
    val activity = LocalContext.current as PodcastsActivity
    Column(
        Modifier.fillMaxWidth()
            .clickable { FeedItemView.open(activity.feedViewModel, activity, feed) }
            .padding(16.dp)
    ) {
        Text(feed.title?.fromHtmlString() ?: "", style = MaterialTheme.typography.titleSmall)
        if (!feed.brief.isNullOrEmpty()) {
            Text(
                feed.brief!!.fromHtmlString(), style = MaterialTheme.typography.bodySmall,
                maxLines = 3, overflow = TextOverflow.Ellipsis,
            )
        }
        Text(feed.getDateWithDurationString(), Modifier.padding(top = 4.dp), style = MaterialTheme.typography.labelSmall)
    }
}
