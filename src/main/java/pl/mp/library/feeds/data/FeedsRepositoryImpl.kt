/*
 * Loads feeds for one FeedConfig through a Store5 store: the fetcher calls the remote source, and
 * the source of truth reads, saves and deletes local rows by the config's URL. The store's stream
 * comes from getStoreFlow, and FeedsStoreCollector turns each response into Result values that
 * this method's flow emits on Dispatchers.IO.
 */
package pl.mp.library.feeds.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.StoreBuilder
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.db.FeedsLocalDataSource
import pl.mp.library.feeds.network.ApiFeed

class FeedsRepositoryImpl(
    private val localDataSource: FeedsLocalDataSource,
    private val remoteDataSource: ApiFeed
) : FeedsRepository {
    override suspend fun get(config: FeedConfig): Flow<Result<List<Feed>>> {
        // A null URL becomes an empty string, and that one string keys the remote call, local
        // reads, writes and deletes.
        val url = config.url.orEmpty()
        // The store key argument is ignored, so any key reaches the same captured URL.
        val f: suspend (String) -> List<Feed> = { _ ->
            remoteDataSource.getFeeds(url, config.specs)
        }

        // A fresh store is built on every get call, so only the local data source persists between
        // calls.
        val store = StoreBuilder.from(
            fetcher = Fetcher.of(fetch = f),
            sourceOfTruth = SourceOfTruth.of(
                reader = { _: String -> localDataSource.read(url) },
                writer = { _: String, list: List<Feed> ->
                    // Tag every feed with its request and its position in the response before saving
                    list.forEachIndexed { index, feed ->
                        feed.requestPath = url
                        feed.configId = config.id
                        // Positions follow response order, so the third feed gets 2.
                        feed.jsonPosition = index
                    }
                    localDataSource.update(list, url)
                },
                deleteAll = { localDataSource.deleteByRequestUrl(url) }
            )
        ).build()

        return flow {
            // The collector emits into this outer flow, so its Results become this method's
            // output.
            getStoreFlow(store).collect(FeedsStoreCollector(this))
        }.flowOn(Dispatchers.IO)
    }
}
