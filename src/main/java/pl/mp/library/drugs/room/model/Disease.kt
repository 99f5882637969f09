package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a record missing any key still deserializes and gets an empty
 * value or zero.
 */
@Serializable
data class Disease(
    var Value: String = "",
    var PersistentId: Int = 0,
    var IndicationId: Int = 0
) : BaseModel()
