/*
 * Wraps an upstream flow with one of four behaviours picked by mode. Mode 0 runs block on a
 * SafeCollector around the downstream collector, then forwards upstream. Mode 1 collects upstream
 * through catchImpl and passes any caught error, with the collector, to block. Mode 2 collects
 * through a StatefulCollector built from block, and other modes through androidx.room.n_2. The
 * two-argument constructors set mode 1 or 0 by argument order, and the third sets it directly.
 */
package app.flow2

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import transform.StatefulCollector

class TransformingFlow : Flow<Any> {
    val upstream: Flow<Any>
    val block: Any
    val mode: Int

    override suspend fun collect(collector: FlowCollector<Any>) {
        when (mode) {
            0 -> {
                val scope = SafeCollector(collector, coroutineContext)
                try {
                    (block as suspend (FlowCollector<Any>) -> Unit)(scope)
                } finally {
                    // releaseIntercepted runs even if block throws; the exception then propagates
                    // and upstream is never collected.
                    scope.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                val error = upstream.catchImpl(collector)
                // catchImpl yields null when upstream completes normally, so block runs only after
                // an exception.
                if (error != null) {
                    (block as suspend (FlowCollector<Any>, Throwable) -> Unit)(collector, error)
                }
            }
            2 -> {
                upstream.collect(StatefulCollector(kotlin.jvm.internal.x_2(), collector, block as Function2<*, *, *>))
            }
            else -> {
                upstream.collect(androidx.room.n_2(collector, block as Function2<*, *, *>))
            }
        }
    }

    constructor(upstream: Flow<Any>, block: Function3<*, *, *, *>) {
        this.upstream = upstream
        this.block = block
        this.mode = 1
    }

    constructor(block: Function2<*, *, *>, upstream: Flow<Any>) {
        this.block = block
        this.upstream = upstream
        this.mode = 0
    }

    constructor(upstream: Flow<Any>, block: Function2<*, *, *>, mode: Int) {
        this.block = block
        this.upstream = upstream
        this.mode = mode
    }
}
