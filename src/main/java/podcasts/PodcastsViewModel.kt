/*
 * Holds the podcast series configs and the selection as StateFlows. selectFeed changes the
 * selected id and the title together, and feedConfig builds the selected series' config with the
 * podcast list UI on each read.
 */
package podcasts

import androidx.lifecycle.ViewModel
import app.feed.FeedConfigs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.mp.empendium.R
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedUiConfig

/**
 * The podcast series (FeedConfigs.feedConfigs) and which one is selected: the series with the
 * lowest id at first. The selected series' config carries the podcast list's UI settings.
 */
class PodcastsViewModel : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    private val configs: List<FeedConfig> = FeedConfigs.feedConfigs as List<FeedConfig>

    /**
     * configs must not be empty, since minBy has no element to return otherwise.
     */
    val selectedFeedId = MutableStateFlow(configs.minBy { it.id }.id)
    val title = MutableStateFlow(configs.minBy { it.id }.title)

    /** The series shown as tabs: those with an order, in that order. */
    val uiState: StateFlow<List<FeedConfig>> = MutableStateFlow(visibleFeeds()).asStateFlow()

    /** The top bar shows the selected series' title. */
    val topBarState: StateFlow<String> = title.asStateFlow()

    val feedIds: List<Int> get() = configs.map { it.id }

    /**
     * Rebuilt on every read from the current selectedFeedId. It copies the series config with
     * item_podcasts, sharing and favourites turned on, and the series' own filter.
     */
    val feedConfig: FeedConfig
        get() = configs.first { it.id == selectedFeedId.value }.let {
            it.copy(
                ui = FeedUiConfig(
                    viewId = R.layout.item_podcasts,
                    showShare = true,
                    showFav = true,
                    useFilter = it.filter,
                )
            )
        }

    /**
     * An id that is not among the configs is ignored and leaves the selection unchanged.
     */
    suspend fun selectFeed(id: Int) {
        val config = configs.firstOrNull { it.id == id } ?: return
        selectedFeedId.value = config.id
        title.value = config.title
    }

    fun isFirstFeedSelected(): Boolean = selectedFeedId.value == configs.minBy { it.id }.id

    /**
     * Example: orders 2, 0 and 1 give the series of order 1, then order 2. A series with order 0
     * or below is hidden.
     */
    fun visibleFeeds(): List<FeedConfig> = configs.filter { it.order > 0 }.sortedBy { it.order }

    fun hasFilters(): Boolean = feedConfig.filter > 0
}
