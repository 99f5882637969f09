package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent text fields decode as empty strings and orderNo as zero.
 */
@Serializable
data class ItemDosage(
    @SerialName("ItemId") var itemId: Int = 0,
    @SerialName("ContentId") var contentId: Int = 0,
    @SerialName("IsDosagePerUnit") var isDosagePerUnit: Boolean = false,
    @SerialName("ProducerText") var producerText: String = "",
    @SerialName("UnifiedText") var unifiedText: String = "",
    @SerialName("OrderNo") var orderNo: Int = 0
) : BaseModel()
