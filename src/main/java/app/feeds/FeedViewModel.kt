/*
 * Holds the feeds fetched from the repository and the filter items derived from them, and exposes
 * the feeds that pass the selected filters as uiState. restartRefresh collects repository.get on
 * the IO dispatcher and hands each successful list to onFeedsResponse, which replaces the feeds
 * and rebuilds the filters with every item selected. updateConfig clears all state and swaps the
 * config before restarting the refresh.
 */
package app.feeds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.custom.FilterItem
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl

class FeedViewModel(
    private val repository: FeedsRepositoryImpl,
    private var feedConfig: FeedConfig,
) : ViewModel() {

    val config: FeedConfig get() = feedConfig

    private val feeds = MutableStateFlow<List<Feed>>(emptyList())
    val feedState = feeds.asStateFlow()

    private val filters = MutableStateFlow<List<FilterItem>>(emptyList())
    val filtersState = filters.asStateFlow()

    private val searchQuery = MutableStateFlow("")
    private val filterEnabled = MutableStateFlow(false)
    val filterEnabledState: StateFlow<Boolean> = filterEnabled

    /**
     * Holds only the latest refresh; restartRefresh cancels it if it is still active before
     * starting another.
     */
    var refreshJob: Job? = null

    val uiState: StateFlow<List<Feed>> = combine(
        feedState,
        filtersState,
        searchQuery.asStateFlow(),
    ) { feeds, filters, _ ->

        val selectedIds = filters.filter { it.selected }.map { it.id }
        // An empty filter list lets every feed through. Otherwise a feed needs at least one
        // selected id among its kinds when useFilter is 1, or among its specs for any other value.
        // With A selected and B not, a feed whose kinds are [B] is dropped, and with nothing
        // selected every feed is dropped.
        feeds.filter { feed ->
            filters.isEmpty() || (if (feedConfig.ui.useFilter == 1) feed.kinds.orEmpty() else feed.specs.orEmpty()).any { it in selectedIds }
        }

    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        emptyList()
    )

    private fun onFeedsResponse(list: List<Feed>) {
        GlobalContext.get().get<Logger>()
            .withTag(FeedViewModel::class.simpleName ?: "Unknown")
            .i { "feeds.response: ${list.size} elements" }
        // Feeds are written first because the filters below are built from feedState. uiState may
        // briefly combine the new feeds with the old filters.
        feeds.value = list
        // Each response replaces the filters with every item selected, so earlier selections are
        // lost. Ids are deduplicated and sorted, and kind items whose findKindName is blank are
        // removed.
        val filter = if (feedConfig.ui.useFilter == 1) {
            feedState.value.filter { feed -> !feed.kinds.isNullOrEmpty() }
                .map { feed -> feed.kinds ?: emptyList() }
                .flatten()
                .toSet()
                .sorted()
                .map {
                    FilterItem(it, Feed.FeedData.findKindName(it), 1, true)
                }
                .filter { !it.name.isBlank() }
                .sortedWith(FilterItem.comparator)
        } else if (feedConfig.ui.useFilter == 2) {
            feedState.value.filter { feed -> !feed.specs.isNullOrEmpty() }
                .map { feed -> feed.specs ?: emptyList() }
                .flatten()
                .toSet()
                .sorted()
                .map {
                    FilterItem(it, "", 2, true)
                }
        } else emptyList()

        filters.value = filter
    }

    fun setFilterSelected(filter: FilterItem, selected: Boolean?) {
        // The passed item, not the stored one, is copied, so its other fields overwrite the stored
        // entry. A null selected flips the passed item's flag, and an id not in the list is
        // ignored.
        val mutableList = filters.value.toMutableList()
        val index = mutableList.indexOfFirst { it.id == filter.id }
        if (index == -1) return
        selected?.run {
            mutableList[index] = filter.copy(selected = this)
        } ?: run {
            mutableList[index] = filter.copy(selected = !filter.selected)
        }
        filters.value = mutableList.sortedWith(FilterItem.comparator)
    }

    fun isAllFiltersSelected(): Boolean {
        // An empty list counts as all selected.
        filtersState.value.forEach {
            if (!it.selected) return false
        }
        return true
    }

    fun restartRefresh() {
        refreshJob?.takeIf { it.isActive }?.cancel()
        val job = viewModelScope.launch {
            withContext(Dispatchers.IO)
            {
                // A failed result is dropped and keeps the previous feeds; the error the store
                // rethrows after it ends the collection and is only logged.
                try {
                    // Runs until the repository flow completes or the job is cancelled. A later
                    // restartRefresh cancels it with a CancellationException, which the catch
                    // below also logs.
                    repository.get(feedConfig).collect { result ->
                        result.onSuccess { feeds -> onFeedsResponse(feeds) }
                    }
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>()
                        .withTag(FeedViewModel::class.simpleName ?: "Unknown")
                        .e(e) { "feeds.request" }
                }
            }
        }
        job.start()
        refreshJob = job
    }

    fun toggleAllFilters(callback: () -> Unit) {
        // If any item is unselected, all become selected; if all are selected, all are cleared. [A
        // on, B off] turns both on, while [A on, B on] turns both off and runs callback. An empty
        // list also runs callback.
        val selected = filtersState.value.any { !it.selected }
        filtersState.value.onEach {
            setFilterSelected(it, selected)
        }

        if (filtersState.value.none { it.selected }) {
            callback.invoke()
        }
    }

    fun updateConfig(feedConfig: FeedConfig) {
        GlobalContext.get().get<Logger>()
            .withTag(FeedViewModel::class.simpleName ?: "Unknown")
            .d { "feeds.update" }
        GlobalContext.get().get<Logger>()
            .withTag(FeedViewModel::class.simpleName ?: "Unknown")
            .d { "feeds.clear" }
        filters.update { listOf() }
        feeds.update { listOf() }
        searchQuery.update { "" }
        // Assigned before restartRefresh so the new fetch and later uiState evaluations use it.
        this.feedConfig = feedConfig
        filterEnabled.update { this.feedConfig.ui.useFilter > 0 }
        restartRefresh()
    }
}
