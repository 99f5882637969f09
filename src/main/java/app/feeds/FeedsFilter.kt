/*
 * Filters a feed list in two passes: first by the filter items selected for the category mode in
 * the view model's feed config, then by a case-insensitive text search. A debug line is logged on
 * each call. The result is always a new list, so the caller's list is left as it is.
 */
package app.feeds

import logging.Logger
import logging.Severity
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.FilterItem
import pl.mp.library.feeds.Feed

internal fun filterFeeds(
    feeds: List<Feed>,
    filters: List<FilterItem>,
    searchQuery: String,
    viewModel: FeedViewModel
): List<Feed> {
    val baseLogger = GlobalContext.get().get<Logger>()
    val tag = FeedViewModel::class.simpleName ?: "Unknown"
    val logger = Logger(baseLogger.config, tag)
    // The debug entry is written only when the configured minimum severity is Debug or lower.
    if (logger.config.minSeverity <= Severity.Debug) {
        logger.log(tag, "feeds.display: items changed", null, Severity.Debug)
    }

    // Filter by kind or spec based on useFilter mode
    val filteredByCategory = when (viewModel.feedConfig.ui.useFilter) {
        // Mode 1 keeps a feed if its kinds share at least one id with the selected type-1 filter
        // items. For example, selected {3} keeps a feed with kinds [1, 3]. Feeds with null kinds
        // are dropped, and if nothing is selected every feed is dropped.
        1 -> {
            val selectedKinds = filters
                .filter { it.type == 1 && it.selected }
                .map { it.id }
                .toSet()

            feeds.filter { feed -> feed.kinds?.intersect(selectedKinds)?.isNotEmpty() ?: false }
        }

        // Mode 2 follows the same rule, using specs and the selected type-2 items.
        2 -> {
            val selectedSpecs = filters
                .filter { it.type == 2 && it.selected }
                .map { it.id }
                .toSet()
            feeds.filter { feed -> feed.specs?.intersect(selectedSpecs)?.isNotEmpty() ?: false }
        }

        else -> {
            // Any other mode does no category filtering.
            feeds
        }
    }

    // Filter by search query
    return if (searchQuery.isEmpty()) {
        filteredByCategory.toList()
    } else {
        // Keywords are joined with ", ", so null keywords give an empty string. A null title,
        // brief or author never matches.
        filteredByCategory.filter { feed ->
            // Search by title, brief, keywords, or author
            (feed.title?.contains(searchQuery, ignoreCase = true) ?: false) ||
            (feed.brief?.contains(searchQuery, ignoreCase = true) ?: false) ||
            (feed.keywords?.joinToString().orEmpty().contains(searchQuery, ignoreCase = true)) ||
            (feed.author?.contains(searchQuery, ignoreCase = true) ?: false)
        }
    }
}
