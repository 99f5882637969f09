package pl.mp.library.drugs.room.model.custom

/**
 * Informacje o substancji
 */
data class SubstInfo(
    var id: Int,
    var name: String,
    var nameIn: String,
    var nameLa: String,
    var psycho: Boolean,
    var atcId: Int,
    var atcCode: String,
    var atcName: String,
    var pgId: Int,
    var pgName: String
)
