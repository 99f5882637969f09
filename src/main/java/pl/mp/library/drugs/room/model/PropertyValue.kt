package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A predefined value of an item property, with its code, display name and description.
 */
@Serializable
data class PropertyValue(
    @SerialName("Code") var code: String = "",
    @SerialName("Name") var name: String = "",
    @SerialName("Description") var description: String = ""
) : BaseModel()
