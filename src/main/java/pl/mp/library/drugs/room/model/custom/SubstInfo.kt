package pl.mp.library.drugs.room.model.custom

/**
 * Informacje o substancji
 */
data class SubstInfo(
    var Id: Int,
    var Name: String,
    var NameIn: String,
    var NameLa: String,
    var Psycho: Boolean,
    var AtcId: Int,
    var AtcCode: String,
    var AtcName: String,
    var PgId: Int,
    var PgName: String
)
