/*
 * Compose pieces of the podcasts screen: a card for one series config, the top app bar wired to
 * the activity's back handling, and a nested-scroll connection that overrides nothing. Its default
 * callbacks therefore consume no scroll and leave it all to the list.
 */
package podcasts

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import theme.CardDescriptionColor

/**
 * A podcast series card: its art, title and description.
 */
@Composable
fun PodcastCardContent(config: FeedConfig) {
    Column {
        // A missing or zero background resource means no art. Zero is not a valid drawable id, so
        // painterResource is never called with it.
        config.background?.takeIf { it != 0 }?.let {
            // Cropped to the full width at a fixed height of 96 dp.
            Image(
                painterResource(it), contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(96.dp), contentScale = ContentScale.Crop,
            )
        }
        // No bottom padding, so the description sits close below the title; the description itself
        // pads 8 dp on all sides.
        Text(config.title, Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp), style = MaterialTheme.typography.titleSmall)
        config.description?.let {
            Text(it, Modifier.padding(8.dp), color = CardDescriptionColor, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The podcasts top bar: the selected series' title and a back button that goes back to the
 * first series, or leaves the screen from it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastsTopBar(activity: PodcastsActivity, title: String, context: Context, feeds: List<Feed>) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { activity.navigateBack() }) {
                // No content description is given, so accessibility services get no label for the
                // back button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/**
 * Nested scrolling of the podcasts list; the screen takes no part of the scroll itself.
 */
class PodcastsScrollConnection(val activity: PodcastsActivity) : NestedScrollConnection
