package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent text fields decode as empty strings and OrderNo as zero.
 */
@Serializable
data class ItemDosage(
    var ItemId: Int = 0,
    var ContentId: Int = 0,
    var IsDosagePerUnit: Boolean = false,
    var ProducerText: String = "",
    var UnifiedText: String = "",
    var OrderNo: Int = 0
) : BaseModel()
