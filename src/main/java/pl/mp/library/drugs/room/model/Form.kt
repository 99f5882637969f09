package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Name defaults to empty, letting decoding succeed when the field is absent.
 */
@Serializable
data class Form(
    var Name: String = "",
) : BaseModel()
