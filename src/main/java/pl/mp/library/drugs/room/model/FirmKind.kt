package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable with name defaulting to empty, so input lacking name still decodes.
 */
@Serializable
data class FirmKind(
    @SerialName("Name") var name: String = "",
) : BaseModel()
