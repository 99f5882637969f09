/*
 * Opens a cached read stream on the given feeds store.
 */
package pl.mp.library.feeds.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import pl.mp.library.feeds.Feed

internal fun getStoreFlow(store: Store<String, List<Feed>>): Flow<StoreReadResponse<List<Feed>>> {
    // The empty key is ignored by the store's fetcher and reader, and refresh makes the store
    // fetch again after serving cached data.
    val request = StoreReadRequest.cached("", refresh = true)
    val flow = store.stream(request)
    return flow.flowOn(Dispatchers.IO)
}
