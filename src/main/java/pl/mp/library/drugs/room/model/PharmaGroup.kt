package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * namePlural is kept beside name so group labels need no inflection in code.
 */
@Serializable
@Entity(tableName = "PharmaGroups")
data class PharmaGroup (
    @SerialName("Name") var name : String = "",
    @SerialName("NamePlural") var namePlural : String = "",
) : BaseModel()
