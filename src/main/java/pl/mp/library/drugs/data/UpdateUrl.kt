/*
 * The update-check reply that UpdateApi.call decodes: a list of files plus a context string.
 */
package pl.mp.library.drugs.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUrl(
    val files: List<File>,
    val context: String
)
