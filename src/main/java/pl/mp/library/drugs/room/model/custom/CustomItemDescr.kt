/*
 * Holds one description section: its kind code, a heading and optional body text.
 */
package pl.mp.library.drugs.room.model.custom

data class CustomItemDescr(
    var kind: Int,
    var name: String,
    var content: String?
)
