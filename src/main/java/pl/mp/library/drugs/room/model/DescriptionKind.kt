package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds only a name beyond what BaseModel provides.
 */
@Serializable
data class DescriptionKind(
    @SerialName("Name") var name: String = "",
) : BaseModel()
