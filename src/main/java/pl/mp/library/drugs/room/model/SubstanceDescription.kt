package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Pairs a substance with a description; property names are also the serialized keys.
 */
@Serializable
data class SubstanceDescription(
        var SubstanceId: Int = 0,
        var DescriptionId: Int = 0,
) : BaseModel()
