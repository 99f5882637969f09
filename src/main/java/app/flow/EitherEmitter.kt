package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends every collected value to [owner]: type 0 wraps it in [Left], type 1 in [Right],
 * any other type forwards it as is with null replaced by the flow null placeholder.
 */
class EitherEmitter(val owner: ProducerScope<Any?>, val type: Int) : FlowCollector<Any?> {
    /**
     * Each value is sent on the owner's channel, so emit suspends while that channel is full.
     */
    override suspend fun emit(value: Any?): Unit {
        when (type) {
            0 -> owner.send(Left(value))
            1 -> owner.send(Right(value))
            else -> owner.send(value ?: tk.c_2.b)
        }
    }
}
