package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Defaults let deserialization fill a missing ItemId or DescriptionId with zero.
 */
@Serializable
data class ItemDescription(
    var ItemId: Int = 0,
    var DescriptionId: Int = 0
) : BaseModel()
