package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * An absent Name decodes as an empty string rather than failing.
 */
@Serializable
data class IdentifierKind(
    var Name: String = "",
) : BaseModel()
