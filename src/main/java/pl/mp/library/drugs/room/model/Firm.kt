package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * oldIdx may be null; it defaults to 0, not null, when absent from serialized input.
 */
@Serializable
data class Firm(
    @SerialName("Name") var name: String = "",
    @SerialName("OldIdx") var oldIdx: Int? = 0,
) : BaseModel()
