/*
 * Holds one decoded update payload as a single object, with one list per table-like set of
 * records: lookup kinds, substances, trade names, items, refunds, descriptions and the link
 * records that join them. kotlinx.serialization builds the whole tree in one decode call, matching
 * each list to the JSON key given in its SerialName. Every record type in these lists must itself
 * be serializable, or the generated serializer cannot be built. Because the properties are vars,
 * the lists can be swapped out after decoding.
 */
package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so every listed key is required and a payload missing any one
 * fails to decode. An empty array is accepted and gives an empty list. The keys must match
 * exactly, including "RefundsKinds", whose plural differs from the refundsKinds property and the
 * RefundKind element type.
 */
@Serializable
data class UpdateRoot(

    @SerialName("Atcs") var atcs: List<Atc>,
    @SerialName("IdentifierKinds") var identifierKinds: List<IdentifierKind>,
    @SerialName("FirmKinds") var firmKinds: List<FirmKind>,
    @SerialName("RefundsKinds") var refundsKinds: List<RefundKind>,
    @SerialName("PharmaGroups") var pharmaGroups: List<PharmaGroup>,
    @SerialName("Descriptions") var descriptions: List<Description>,
    @SerialName("DescriptionEntries") var descriptionEntries: List<DescriptionEntry>,
    @SerialName("Substances") var substances: List<Substance>,
    @SerialName("SubstanceAtcs") var substanceAtcs: List<SubstanceAtc>,
    @SerialName("SubstanceDescriptions") var substanceDescriptions: List<SubstanceDescription>,
    @SerialName("SubstanceIngredients") var substanceIngredients: List<SubstanceIngredient>,
    @SerialName("SubstancePharmaGroups") var substancePharmaGroups: List<SubstancePharmaGroup>,
    @SerialName("Tradenames") var tradenames: List<Tradename>,
    @SerialName("Contents") var contents: List<Content>,
    @SerialName("Firms") var firms: List<Firm>,
    @SerialName("Forms") var forms: List<Form>,
    @SerialName("Items") var items: List<Item>,
    @SerialName("ItemAtcs") var itemAtcs: List<ItemAtc>,
    @SerialName("ItemDescriptions") var itemDescriptions: List<ItemDescription>,
    @SerialName("ItemDosages") var itemDosages: List<ItemDosage>,
    @SerialName("ItemFirms") var itemFirms: List<ItemFirm>,
    @SerialName("ItemIdentifiers") var itemIdentifiers: List<ItemIdentifier>,
    @SerialName("ItemPharmaGroups") var itemPharmaGroups: List<ItemPharmaGroup>,
    @SerialName("ItemProperties") var itemProperties: List<ItemProperty>,
    @SerialName("Decrees") var decrees: List<Decree>,
    @SerialName("Diseases") var diseases: List<Disease>,
    @SerialName("Refunds") var refunds: List<Refund>,
    @SerialName("Properties") var properties: List<Property>,
    @SerialName("PropertyValues") var propertyValues: List<PropertyValue>,
    @SerialName("DescriptionKinds") var descriptionKinds: List<DescriptionKind>,
    @SerialName("DescriptionDefinitions") var descriptionDefinitions: List<DescriptionDefinition>,
    @SerialName("Units") var units: List<Unit>,
    @SerialName("DosageIngredients") var dosageIngredients: List<DosageIngredient>,
)
