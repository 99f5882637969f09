package pl.mp.library.drugs.data

import kotlinx.serialization.Serializable

/**
 * Property names are capitalized to match the serialized field names exactly.
 */
@Serializable
data class Update(
    val Timestamp: String,
    val CleanDB: Boolean,
    val UpdateFiles: List<UpdateFile>,
)
