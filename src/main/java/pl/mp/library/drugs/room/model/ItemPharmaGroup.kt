package pl.mp.library.drugs.room.model

/**
 * With defaults on both ids, a record lacking either decodes with zero there.
 */
@kotlinx.serialization.Serializable
data class ItemPharmaGroup (
    var ItemId : Int = 0,
    var PharmaGroupId : Int = 0
): BaseModel()
