package pl.mp.library.drugs.room.model

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
@Entity
@Serializable
data class Unit(
    var Name: String = "",
    var ParentId: Int = 0,
    var ConversionRate: Double = 0.0
) : BaseModel()
