package pl.mp.library.drugs.room.model

/**
 * A missing Value decodes as an empty string and missing ids as zero.
 */
@kotlinx.serialization.Serializable
data class ItemIdentifier (
    var ItemId : Int = 0,
    var Value : String = "",
    var IdType : Int = 0
): BaseModel()
