package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Both ids point at substances, so the two field names alone fix the direction.
 */
@Serializable
data class SubstanceIngredient(
        var BaseSubstanceId: Int = 0,

        var IngredientSubstanceId: Int = 0,
) : BaseModel()
