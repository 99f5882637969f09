/*
 * Holds one shared attribute key for a ResponseAdapter value, described by a TypeInfo whose
 * reflected type is null if typeOf fails.
 */
package app.attributes

import app.reflect.TypeInfo
import app.util.AttributeKey
import kotlin.reflect.typeOf

object HttpRequestBuilderDefaults {
    val responseAdapterKey = AttributeKey<ResponseAdapter>("ResponseAdapterAttributeKey",
        TypeInfo(ResponseAdapter::class, runCatching { typeOf<ResponseAdapter>() }.getOrNull()))
}
