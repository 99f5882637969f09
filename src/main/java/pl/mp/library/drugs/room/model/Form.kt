package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name defaults to empty, letting decoding succeed when the field is absent.
 */
@Serializable
data class Form(
    @SerialName("Name") var name: String = "",
) : BaseModel()
