package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * OldIdx may be null; it defaults to 0, not null, when absent from serialized input.
 */
@Serializable
data class Firm(
    var Name: String = "",
    var OldIdx: Int? = 0,
) : BaseModel()
