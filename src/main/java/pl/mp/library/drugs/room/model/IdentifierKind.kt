package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent name decodes as an empty string rather than failing.
 */
@Serializable
data class IdentifierKind(
    @SerialName("Name") var name: String = "",
) : BaseModel()
