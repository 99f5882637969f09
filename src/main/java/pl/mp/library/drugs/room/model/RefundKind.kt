/*
 * Holds a refund kind's name and description, read from the JSON keys "Name" and "Description",
 * each defaulting to an empty string.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundKind(
    @SerialName("Description") var description: String = "",
    @SerialName("Name") var name: String = ""
): BaseModel()
