package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Holds only a Name beyond what BaseModel provides.
 */
@Serializable
data class DescriptionKind(
    var Name: String = "",
) : BaseModel()
