package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * value may be null or empty; defaults allow decoding without it.
 */
@Serializable
data class Content(
    @SerialName("Value") var value: String? = ""
) :BaseModel()
