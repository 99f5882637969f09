/*
 * Holds a disease value tied to an indication through indicationId.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults: an empty value and zero ids.
 */
@Serializable
data class Disease(
    @SerialName("Value") var value: String = "",
    @SerialName("PersistentId") var persistentId: Int = 0,
    @SerialName("IndicationId") var indicationId: Int = 0
) : BaseModel()
