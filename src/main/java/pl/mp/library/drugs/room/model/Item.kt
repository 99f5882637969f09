/*
 * Holds one pack-level item record decoded from serialized data, with each property bound to a
 * capitalized external key through @SerialName, and the class extending BaseModel.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, kotlinx.serialization treats each key as
 * optional; only dosageText and dosageProducerText accept an explicit JSON null, while a missing
 * key still yields the empty string.
 */
@Serializable
data class Item (
    @SerialName("FormId") var formId: Int = 0,
    @SerialName("Pack") var pack: String = "",
    @SerialName("PackItemsCount") var packItemsCount: Int = 0,
    @SerialName("PackUnit") var packUnit: String = "",
    @SerialName("DosageText") var dosageText: String? = "",
    @SerialName("DosageProducerText") var dosageProducerText: String? = "",
    @SerialName("DosageUnified4Order") var dosageUnified4Order: String = "",
    @SerialName("SubstanceProducerText") var substanceProducerText: String = "",
    @SerialName("Price") var price: Double = 0.000,
    @SerialName("UnitPrice") var unitPrice: Double = 0.000,
    @SerialName("SubstanceId") var substanceId: Int = 0,
    @SerialName("TradenameId") var tradenameId: Int = 0,
    @SerialName("ContentId") var contentId: Int = 0,
    @SerialName("StatusId") var statusId: Int = 0,
    @SerialName("OldIdx") var oldIdx: Int = 0,
) : pl.mp.library.drugs.room.model.BaseModel()
