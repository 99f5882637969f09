package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Links one substance to one Atc entry; keys absent from input decode as 0.
 */
@Serializable
data class SubstanceAtc(
        var SubstanceId: Int = 0,

        var AtcId: Int = 0,
) : BaseModel()
