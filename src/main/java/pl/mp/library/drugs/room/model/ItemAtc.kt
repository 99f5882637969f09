package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Default values let deserialization succeed when ItemId or AtcId is absent, leaving it zero.
 */
@Serializable
data class ItemAtc(
    var ItemId: Int = 0,
    var AtcId: Int = 0
) : BaseModel()
