/*
 * Composes the podcasts screen from two view models of the activity: podcastsViewModel holds the
 * selected feed id, and feedViewModel holds the episode list. A tab tap only tells
 * podcastsViewModel which feed to select. The effect keyed on that id then swaps feedViewModel's
 * config when its id no longer matches. The list recomposes from feedViewModel's state.
 */
package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.feeds.data.FeedConfig

/**
 * The podcasts screen body: the series as tabs, then the selected series' episodes. Selecting a
 * series (a tab, a deep link or going back) reloads the list for it.
 */
@Composable
fun PodcastsContent(activity: PodcastsActivity, padding: PaddingValues, feeds: List<FeedConfig>) {
    val scope = rememberCoroutineScope()
    val selectedId by activity.podcastsViewModel.selectedFeedId.collectAsState()
    val episodes by activity.feedViewModel.uiState.collectAsState()
    LaunchedEffect(selectedId) {
        // The config passed is activity.feedConfig; the selected id is only used to decide whether
        // to update.
        if (activity.feedViewModel.config.id != selectedId) activity.feedViewModel.updateConfig(activity.feedConfig)
    }
    Column(Modifier.fillMaxSize().padding(padding)) {
        activity.FeedTabs(
            feeds,
            feeds.indexOfFirst { it.id == selectedId }.coerceAtLeast(0),
            { index -> scope.launch { activity.podcastsViewModel.selectFeed(feeds[index].id) } },
            Modifier.fillMaxWidth(),
        )
        // weight(1f) gives the list all the height left below the tabs.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(episodes) { feed -> activity.FeedItem(feed) }
        }
    }
}
