package pl.mp.library.drugs.room.model

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * OrderNo holds a display position; Type and Code are free strings, not checked by the database.
 */
@Serializable
@Entity(tableName = "Properties")
data class Property (
    var Code : String = "",
    var Name : String = "",
    var Description : String = "",
    var Type: String = "",
    var OrderNo: Int = 0
) : BaseModel()
