package pl.mp.library.drugs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized field names are capitalized.
 */
@Serializable
data class Update(
    @SerialName("Timestamp") val timestamp: String,
    @SerialName("CleanDB") val cleanDB: Boolean,
    @SerialName("UpdateFiles") val updateFiles: List<UpdateFile>,
)
