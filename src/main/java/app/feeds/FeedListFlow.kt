package app.feeds

import kotlinx.coroutines.flow.FlowCollector
import state.IdleState

internal suspend fun FlowCollector<Any>.emitFeedList(variant: Int, values: Array<*>) {
    if (variant == 0) {
        // Merge the feeds of every successful result
        @Suppress("UNCHECKED_CAST")
        val result = buildList<Any> {
            values.forEach { feeds ->
                val feedsResult = feeds as Result<Collection<Any>>
                // A failed result is skipped rather than ending the merge, so one broken source
                // still lets the others show.
                if (feedsResult.isSuccess) addAll(feedsResult.getOrDefault(emptyList()))
            }
        }
        emit(result)
    } else {
        // Emit the first state that is not idle, or idle when all of them are
        emit(values.firstOrNull { it != IdleState } ?: IdleState)
    }
}
