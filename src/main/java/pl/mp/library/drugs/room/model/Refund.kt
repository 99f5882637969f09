package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One refund of an item under a decree, for one disease and refund kind; the three amounts are
 * prices in złoty.
 */
@Serializable
data class Refund(
    @SerialName("DecreeId") var decreeId: Int = 0,
    @SerialName("DiseaseId") var diseaseId: Int = 0,
    @SerialName("ItemId") var itemId: Int = 0,
    @SerialName("RefundKindId") var refundKindId: Int = 0,
    @SerialName("Limit") var limit: Double = 0.0,
    @SerialName("Price") var price: Double = 0.0,
    @SerialName("RetailPrice") var retailPrice: Double = 0.0
) : BaseModel()
