/*
 * Defines a unit that Room stores as a row and kotlinx.serialization reads under capitalised names
 * such as ConversionRate.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a record missing a key gets an empty name, parentId 0 or
 * conversionRate 0.0.
 */
@Entity
@Serializable
data class Unit(
    @SerialName("Name") var name: String = "",
    @SerialName("ParentId") var parentId: Int = 0,
    @SerialName("ConversionRate") var conversionRate: Double = 0.0
) : BaseModel()
