package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys deserialize to empty values.
 */
@Serializable
data class Atc(
    var Code: String = "",
    var Name: String = "",
    var NameIn: String? = "",
    var OldIdx: Int = 0
) :BaseModel()
