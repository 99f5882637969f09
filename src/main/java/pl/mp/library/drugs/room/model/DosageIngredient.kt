package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * A second unit and value are optional; zero and the empty Operator are defaults when absent.
 */
@Serializable
data class DosageIngredient(
    var DosageId: Int = 0,
    var SubstanceId: Int = 0,
    var UnitId: Int = 0,
    var Value: Double = 0.0,
    var SecondUnitId: Int = 0,
    var SecondValue: Double = 0.0,
    var Operator: String = "",
    var OrderNo: Int = 0
) : BaseModel()
