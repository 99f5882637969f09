/*
 * Holds a substance record whose fields map to capitalized JSON keys, while searchResultId and
 * hasDescription keep their property names as keys and items is left out of serialization.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import pl.mp.library.drugs.room.model.custom.MedsListItem

@Serializable
data class Substance(
    @SerialName("Name") var name: String = "",
    @SerialName("NameIn") var nameIn: String = "",
    @SerialName("NameLa") var nameLa: String? = null,
    @SerialName("Psycho") var psycho: Boolean = false,
    @SerialName("OldIdx") var oldIdx: Int = 0,
    @Transient
    var items: List<MedsListItem> = listOf(),
    var searchResultId: Int = 0,
    var hasDescription: Boolean = false
): BaseModel()

{

    // The no-argument form starts with an empty Latin name instead of null
    constructor() : this("", "", "", false, 0)

    /**
     * Takes oldIdx from each entry in items, not this substance's own oldIdx, keeping list order
     * and duplicates.
     */
    fun getAllOldIds(): List<Int> {
        return items.map {
            it.oldIdx
        }
    }

}
