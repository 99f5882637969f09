package app.dispatch

import types.TypeInfo

/** Holds a [response] together with the [expectedType] it belongs to. */
data class HttpResponseContainer internal constructor(
    internal val expectedType: TypeInfo,
    internal val response: Any,
)
