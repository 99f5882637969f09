/*
 * Holds a server reply whose result is a JSON array and decodes each array element into a typed
 * object.
 */
package pl.mp.library.appbase.network.user

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

@Serializable
data class CallResponseArray(
    var error: Boolean,
    var message: String? = null,
    var code: String? = null,
    var result: JsonArray? = null
) {
    fun <H> parseArrayToList(deserializer: DeserializationStrategy<H>): List<H> {
        val list: MutableList<H> = ArrayList()
        val arr = result
        // A null result gives an empty list, not an error.
        if (arr != null) {
            for (item in arr) {
                // Built per element, ignoring keys the target type lacks.
                val json = Json {
                    ignoreUnknownKeys = true
                }
                val singleObj: H = json.decodeFromJsonElement(deserializer, item)
                list.add(singleObj)
            }
        }
        return list
    }
}
