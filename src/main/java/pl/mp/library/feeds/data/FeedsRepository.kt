/*
 * Declares a suspending fetch that turns a FeedConfig into a FeedResponse.
 */
package pl.mp.library.feeds.data

interface FeedsRepository {
    suspend fun get(config: FeedConfig): FeedResponse
}
