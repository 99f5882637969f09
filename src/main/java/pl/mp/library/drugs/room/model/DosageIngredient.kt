package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A second unit and value are optional; zero and the empty operator are defaults when absent.
 */
@Serializable
data class DosageIngredient(
    @SerialName("DosageId") var dosageId: Int = 0,
    @SerialName("SubstanceId") var substanceId: Int = 0,
    @SerialName("UnitId") var unitId: Int = 0,
    @SerialName("Value") var value: Double = 0.0,
    @SerialName("SecondUnitId") var secondUnitId: Int = 0,
    @SerialName("SecondValue") var secondValue: Double = 0.0,
    @SerialName("Operator") var operator: String = "",
    @SerialName("OrderNo") var orderNo: Int = 0
) : BaseModel()
