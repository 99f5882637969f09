/*
 * Holds one suggestion entry with two names, a numeric type and ids.
 */
package pl.mp.library.drugs.room.model.custom

data class MedsSuggestionItem(
    var _id: Int,
    var name: String,
    var name2: String?,
    var type: Int,
    var oldId: Int
)
