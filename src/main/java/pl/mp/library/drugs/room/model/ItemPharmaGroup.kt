/*
 * Serializable link between one item and one pharma group by their ids.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
/**
 * Absent ids decode as zero.
 */
@kotlinx.serialization.Serializable
data class ItemPharmaGroup (
    @SerialName("ItemId") var itemId : Int = 0,
    @SerialName("PharmaGroupId") var pharmaGroupId : Int = 0
): BaseModel()
