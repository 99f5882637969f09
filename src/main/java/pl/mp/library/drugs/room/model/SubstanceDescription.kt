/*
 * Pairs a substance id with a description id; a key missing from input deserializes as 0.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubstanceDescription(
        @SerialName("SubstanceId") var substanceId: Int = 0,
        @SerialName("DescriptionId") var descriptionId: Int = 0,
) : BaseModel()
