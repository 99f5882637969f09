package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Value may be null or empty; defaults allow decoding without it.
 */
@Serializable
data class Content(
    var Value: String? = ""
) :BaseModel()
