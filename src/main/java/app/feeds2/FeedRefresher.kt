/*
 * Turns each feed event into a flow and emits it into the collector. The flow comes from the
 * service's "feeds" query for a result event, or from an empty action array for a start event.
 */
package app.feeds2

import androidx.room.n0_2
import app.tasks.SuspendTaskRunner
import feedmodel.FeedAction
import feedmodel.FeedMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import providers.ProviderFlow
import app.flow2.y_2

/**
 * Emits the flow that belongs to each feed event.
 */
class FeedRefresher(
	private val since: Long,
	private val owner: RetryingEmitter,
) {
	suspend operator fun invoke(collector: FlowCollector<Any?>, event: FeedEvent) {
		// With since 3, sequence 4 counts as having results and sequence 3 does not.
		val hasResults = since < event.sequence
		val error = when {
			!hasResults -> null
			event !is FeedEventResult -> null
			else -> event.error
		}
		val flow = when (event) {
			is FeedEventResult -> {
				val query = owner.service.query("feeds") as Flow<*>
				val flow = ProviderFlow(n0_2(query, null, hasResults, error))
				y_2(flow, FeedMapper(3, 1, null))
			}
			is FeedEventStart -> {
				ProviderFlow(5, arrayOf<FeedAction>())
			}
		}
		// The error passed here is non-null only for a result event newer than since.
		val delayFlow = SuspendTaskRunner(error, null, 20)
		val contentFlow = y_2(delayFlow, flow)
		collector.emitAll(contentFlow)
	}
}
