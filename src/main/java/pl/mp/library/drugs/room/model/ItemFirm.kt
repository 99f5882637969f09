package pl.mp.library.drugs.room.model

/**
 * Every field has a default, so kotlinx.serialization accepts input that omits any of them.
 */
@kotlinx.serialization.Serializable
data class ItemFirm (
    var ItemId : Int = 0,
    var FirmId : Int = 0,
    var KindId : Int = 0
): BaseModel()
