package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * orderNo holds a display position; type and code are free strings, not checked by the database.
 */
@Serializable
@Entity(tableName = "Properties")
data class Property (
    @SerialName("Code") var code : String = "",
    @SerialName("Name") var name : String = "",
    @SerialName("Description") var description : String = "",
    @SerialName("Type") var type: String = "",
    @SerialName("OrderNo") var orderNo: Int = 0
) : BaseModel()
