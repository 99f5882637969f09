/*
 * Pairs one substance id with one atc id, mapped from the "SubstanceId" and "AtcId" keys.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubstanceAtc(
        @SerialName("SubstanceId") var substanceId: Int = 0,

        @SerialName("AtcId") var atcId: Int = 0,
) : BaseModel()
