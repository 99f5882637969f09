package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * content is nullable and defaults to an empty string.
 */
@Serializable
data class DescriptionEntry(
    @SerialName("Content") var content: String? = "",
    @SerialName("EntryKindId") var entryKindId: Int = 0,
    @SerialName("DescriptionId") var descriptionId: Int = 0
) : BaseModel()
