package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Default values let deserialization succeed when itemId or atcId is absent, leaving it zero.
 */
@Serializable
data class ItemAtc(
    @SerialName("ItemId") var itemId: Int = 0,
    @SerialName("AtcId") var atcId: Int = 0
) : BaseModel()
