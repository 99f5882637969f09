/*
 * Holds one shared attribute key for a TypeInfo value; if reflecting TypeInfo's type fails, the
 * key's type falls back to null.
 */
package app.attributes

import app.reflect.TypeInfo
import app.util.AttributeKey
import kotlin.reflect.typeOf

object BodyTypeAttributes {
    val bodyTypeAttributeKey = AttributeKey<TypeInfo>("BodyTypeAttributeKey",
        TypeInfo(TypeInfo::class, runCatching { typeOf<TypeInfo>() }.getOrNull()))
}
