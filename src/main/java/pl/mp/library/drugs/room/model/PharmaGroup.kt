package pl.mp.library.drugs.room.model

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * NamePlural is kept beside Name so group labels need no inflection in code.
 */
@Serializable
@Entity(tableName = "PharmaGroups")
data class PharmaGroup (
    var Name : String = "",
    var NamePlural : String = "",
) : BaseModel()
