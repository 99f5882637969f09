/*
 * Links a base substance id to an ingredient substance id; both fall back to 0 when absent from
 * input.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubstanceIngredient(
        @SerialName("BaseSubstanceId") var baseSubstanceId: Int = 0,

        @SerialName("IngredientSubstanceId") var ingredientSubstanceId: Int = 0,
) : BaseModel()
