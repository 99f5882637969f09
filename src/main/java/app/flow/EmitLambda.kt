/*
 * Collects the source flow into the producer scope, sending each item through an EitherEmitter.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class EmitLambda(val source: Flow<Any?>, val collector: ProducerScope<Any?>, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Type 0 stays 0 and gives Left; every other type becomes 1 and gives Right, so items sent
        // from here are always wrapped.
        this.source.collect(
            EitherEmitter(
                owner = this.collector,
                type = if (this.type == 0) 0 else 1
            )
        )
    }
}
