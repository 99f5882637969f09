/*
 * Server reply with an error flag, optional message and code, and a raw JSON object result.
 */
package pl.mp.library.appbase.network.user

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CallResponseObject(
    var error: Boolean,
    var message: String? = null,
    var code: String? = null,
    var result: JsonObject? = null
)
