package pl.mp.library.drugs.room.model

import androidx.room.Entity
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class Tradename(
    var Name: String = "",
    var NameSuffix: String = "",
    var Order: Int = 0,
    var OldIdx: Int = 0
) : BaseModel() {
    /**
     * An empty NameSuffix still leaves a trailing space, e.g. "Abc ".
     */
    fun fullName() = "$Name $NameSuffix"
}
