package pl.mp.library.drugs.room.model

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * Each row pairs a SubstanceId with a PharmaGroupId; both default to 0.
 */
@Entity
@Serializable
data class SubstancePharmaGroup(
    var SubstanceId: Int = 0,
    var PharmaGroupId: Int = 0
) : BaseModel()
