package app.feeds2

import buffers.BufferConfig
import feedmodel.FeedFailure
import holders.AtomicLongHolder
import java.util.concurrent.CancellationException
import queries.QueryService

class RetryingEmitter(val service: QueryService) {

	val gate = Gate(BufferConfig(2, 2, null), null)
	val counter = AtomicLongHolder()

	init {
		counter.value = 0L
	}

	suspend fun collectAndEmit(parameters: Any?, error: Any?) {
		val flow = gate.acquire(parameters)
		try {
			// When emitting the start event fails, the gate is released before rethrowing, so it
			// is never left held.
			flow.emit(FeedEventStart(counter.incrementAndGet()))
		} catch (ex: Throwable) {
			gate.release(parameters, flow)
			throw ex
		}
		// a cancelled action is not reported as a failure
		val cancelled = try {
			service.action(parameters, error)
			null
		} catch (ex: Throwable) {
			// A cancellation is kept here, so it is not reported but is rethrown below.
			ex
		}
		try {
			val feedError = when (cancelled) {
				null -> null
				is CancellationException -> null
				else -> FeedFailure(parameters, error, cancelled)
			}
			// Each event takes a new counter value, so the result's sequence is always above its
			// start's.
			flow.emit(FeedEventResult(counter.incrementAndGet(), feedError))
			if (cancelled is CancellationException) {
				throw cancelled
			}
		} catch (ex: Throwable) {
			gate.release(parameters, flow)
			throw ex
		}
		// Releases the gate on success; every failure path releases it before rethrowing.
		gate.release(parameters, flow)
	}
}
