/*
 * Composable row for one news entry: an optional cropped thumbnail, then a column of texts. Each
 * optional part needs both its FeedConfig.ui flag and a non-empty value. The title is always
 * shown, as an empty text when absent.
 */
package feedui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.fromHtmlString

/**
 * One news item of the main menu feed: thumbnail (108x72), title, brief, author, kinds and the
 * relative date, each shown as the config's ui flags say.
 */
@Composable
fun NewsFeedItem(feed: Feed, config: FeedConfig) {
    val ui = config.ui
    Row(
        modifier = Modifier.padding(16.dp, 16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (ui.showEpisodeImages && !feed.thumbnail.isNullOrEmpty()) {
            // The size is set before the padding. So the whole box is 108 by 72 dp, and the image
            // itself gets 92 by 72 dp, cropped to fill it.
            AsyncImage(
                model = feed.thumbnail,
                contentDescription = null,
                modifier = Modifier.width(108.dp).height(72.dp).padding(end = 16.dp),
                contentScale = ContentScale.Crop,
            )
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = feed.title?.fromHtmlString() ?: "",
                style = MaterialTheme.typography.titleSmall,
            )
            if (ui.showTextDescription && !feed.brief.isNullOrEmpty()) {
                // Long briefs stop after three lines, ending in an ellipsis.
                Text(
                    text = feed.brief!!.fromHtmlString(),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (ui.showAuthor && !feed.author.isNullOrEmpty()) {
                Text(text = feed.author!!, style = MaterialTheme.typography.labelSmall)
            }
            if (ui.showCategory && !feed.kinds.isNullOrEmpty()) {
                // Each kind id is mapped to its name, and ids whose name comes back empty are
                // dropped. Three ids with the middle one unnamed show as "First, Third". If every
                // name is empty, an empty label is still shown.
                Text(
                    text = feed.kinds!!.map { Feed.FeedData.findKindName(it) }
                        .filter { it.isNotEmpty() }.joinToString(", "),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            if (ui.showDate && !feed.dateString.isNullOrEmpty()) {
                // The check is on dateString, but the text shown comes from
                // getRelativeDateString().
                Text(
                    text = feed.getRelativeDateString(),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
