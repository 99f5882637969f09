package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
/**
 * A missing value decodes as an empty string and missing ids as zero.
 */
@kotlinx.serialization.Serializable
data class ItemIdentifier (
    @SerialName("ItemId") var itemId : Int = 0,
    @SerialName("Value") var value : String = "",
    @SerialName("IdType") var idType : Int = 0
): BaseModel()
