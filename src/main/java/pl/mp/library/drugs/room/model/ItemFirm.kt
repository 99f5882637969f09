/*
 * Serializable link between one item and one firm, tagged with a kind id.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
/**
 * Absent keys decode as zero.
 */
@kotlinx.serialization.Serializable
data class ItemFirm (
    @SerialName("ItemId") var itemId : Int = 0,
    @SerialName("FirmId") var firmId : Int = 0,
    @SerialName("KindId") var kindId : Int = 0
): BaseModel()
