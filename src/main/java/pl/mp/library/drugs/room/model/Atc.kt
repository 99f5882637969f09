/*
 * Maps the serialized keys Code, Name, NameIn and OldIdx onto Atc, a BaseModel subclass.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode, and only nameIn accepts null.
 */
@Serializable
data class Atc(
    @SerialName("Code") var code: String = "",
    @SerialName("Name") var name: String = "",
    @SerialName("NameIn") var nameIn: String? = "",
    @SerialName("OldIdx") var oldIdx: Int = 0
) :BaseModel()
