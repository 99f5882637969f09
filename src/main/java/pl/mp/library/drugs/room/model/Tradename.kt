package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.Entity
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class Tradename(
    @SerialName("Name") var name: String = "",
    @SerialName("NameSuffix") var nameSuffix: String = "",
    @SerialName("Order") var order: Int = 0,
    @SerialName("OldIdx") var oldIdx: Int = 0
) : BaseModel() {
    /**
     * An empty nameSuffix still leaves a trailing space, e.g. "Abc ".
     */
    fun fullName() = "$name $nameSuffix"
}
