package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let deserialization fill a missing itemId or descriptionId with zero.
 */
@Serializable
data class ItemDescription(
    @SerialName("ItemId") var itemId: Int = 0,
    @SerialName("DescriptionId") var descriptionId: Int = 0
) : BaseModel()
