package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional; keys match the
 * capitalised names exactly, and only the two Dosage texts accept null.
 */
@Serializable
data class Item (
    var FormId: Int = 0,
    var Pack: String = "",
    var PackItemsCount: Int = 0,
    var PackUnit: String = "",
    var DosageText: String? = "",
    var DosageProducerText: String? = "",
    var DosageUnified4Order: String = "",
    var SubstanceProducerText: String = "",
    var Price: Double = 0.000,
    var UnitPrice: Double = 0.000,
    var SubstanceId: Int = 0,
    var TradenameId: Int = 0,
    var ContentId: Int = 0,
    var StatusId: Int = 0,
    var OldIdx: Int = 0,
) : pl.mp.library.drugs.room.model.BaseModel()
