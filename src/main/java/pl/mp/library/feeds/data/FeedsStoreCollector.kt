/*
 * Adapts Store read responses into Result values for a downstream collector. Loading only logs,
 * Data passes the list on as a success, Error emits a failure, and NoNewData emits an empty
 * success.
 */
package pl.mp.library.feeds.data

import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.logd
import pl.mp.library.feeds.logw

internal class FeedsStoreCollector(
    private val upstream: FlowCollector<Result<List<Feed>>>
) : FlowCollector<StoreReadResponse<List<Feed>>> {

    override suspend fun emit(value: StoreReadResponse<List<Feed>>) {
        // The response origin's class name only labels the log lines.
        val name = value.origin::class.java.simpleName
        when (value) {
            is StoreReadResponse.Loading -> upstream.logd("feeds.store: loading from $name")
            is StoreReadResponse.Data -> {
                value.value.let { list ->
                    upstream.logd("feeds.store: data from $name with ${list.size} elements")
                    upstream.emit(Result.success(list))
                }
            }

            is StoreReadResponse.Error -> {
                logw("feeds.store: error from $name\n${value.errorMessageOrNull()}")
                // If the error has no message, the wrapped Exception carries a null message.
                upstream.emit(Result.failure(Exception(value.errorMessageOrNull())))
                // The failure is passed on first, then the original error is rethrown
                value.throwIfError()
            }

            is StoreReadResponse.NoNewData -> {
                // Downstream cannot tell this apart from a fetch that returned an empty list.
                upstream.emit(Result.success(emptyList()))
            }
        }
    }
}
