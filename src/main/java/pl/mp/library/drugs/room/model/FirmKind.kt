package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Serializable with Name defaulting to empty, so input lacking Name still decodes.
 */
@Serializable
data class FirmKind(
    var Name: String = "",
) : BaseModel()
