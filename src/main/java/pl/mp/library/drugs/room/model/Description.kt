/*
 * Serializable record of a name plus the KindId and OldIdx integers, both defaulting to 0.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Description(
    @SerialName("Name") var name: String = "",
    @SerialName("KindId") var kindId: Int = 0,
    @SerialName("OldIdx") var oldIdx: Int = 0,
) : BaseModel()
