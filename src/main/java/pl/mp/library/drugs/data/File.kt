/*
 * A serializable file entry with a url and a processing order, both defaulted when absent.
 */
package pl.mp.library.drugs.data

import kotlinx.serialization.Serializable

@Serializable
data class File(
    val url: String = "",
    val processingOrderAsc: Int = 0
)
