/*
 * A suspend function object with two behaviours chosen by kind. Kind 0 raises a shared Boolean
 * flag, and kind 1 flushes analytics for outgoing requests that carry the default request
 * attribute.
 */
package app.backhandler

import app.analytics.Analytics2
import app.attributes.OutgoingRequest
import app.requests.RequestAttributes
import kotlin.jvm.internal.Ref

class DispatchSuspendLambda : suspend (Any?, Any?) -> Any? {

    val kind: Int
    var arg3: Any?

    constructor(node: Ref.BooleanRef) {
        kind = 0
        arg3 = node
    }

    constructor() {
        arg3 = null
        kind = 1
    }

    override suspend fun invoke(receiver: Any?, value: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg3 as Ref.BooleanRef).element = true
                Unit
            }
            else -> {
                val request = receiver as OutgoingRequest
                // Only the presence of the attribute matters; its value is ignored, and null is
                // returned either way.
                if (request.attributes.get(RequestAttributes.Default) != null) {
                    Analytics2.flush()
                }
                null
            }
        }
    }
}
