package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * Each row pairs a substanceId with a pharmaGroupId; both default to 0.
 */
@Entity
@Serializable
data class SubstancePharmaGroup(
    @SerialName("SubstanceId") var substanceId: Int = 0,
    @SerialName("PharmaGroupId") var pharmaGroupId: Int = 0
) : BaseModel()
