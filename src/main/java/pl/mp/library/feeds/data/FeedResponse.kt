package pl.mp.library.feeds.data

import kotlinx.coroutines.flow.Flow
import pl.mp.library.feeds.Feed

/**
 * What FeedsRepository.get returns: the feed list, cached first and then fresh, each as a Result.
 */
typealias FeedResponse = Flow<Result<List<Feed>>>
