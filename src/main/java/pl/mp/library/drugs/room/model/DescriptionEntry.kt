package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Content is nullable and defaults to an empty string.
 */
@Serializable
data class DescriptionEntry(
    var Content: String? = "",
    var EntryKindId: Int = 0,
    var DescriptionId: Int = 0
) : BaseModel()
