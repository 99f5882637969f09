/*
 * Kotlinx-serializable data holder for an integer update id and four string fields.
 */
package pl.mp.library.drugs.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUrlRequest(
    val updateId: Int,
    val lastUpdatedAt: String,
    val token: String,
    val application: String,
    val hwToken: String
)
