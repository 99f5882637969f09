package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when deserializing with kotlinx.serialization.
 */
@Serializable
data class Description(
    var Name: String = "",
    var KindId: Int = 0,
    var OldIdx: Int = 0,
) : BaseModel()
