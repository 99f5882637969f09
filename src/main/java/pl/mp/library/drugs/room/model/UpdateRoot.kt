package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRoot(

    var Atcs: List<Atc>,
    var IdentifierKinds: List<IdentifierKind>,
    var FirmKinds: List<FirmKind>,
    var RefundsKinds: List<RefundKind>,
    var PharmaGroups: List<PharmaGroup>,
    var Descriptions: List<Description>,
    var DescriptionEntries: List<DescriptionEntry>,
    var Substances: List<Substance>,
    var SubstanceAtcs: List<SubstanceAtc>,
    var SubstanceDescriptions: List<SubstanceDescription>,
    var SubstanceIngredients: List<SubstanceIngredient>,
    var SubstancePharmaGroups: List<SubstancePharmaGroup>,
    var Tradenames: List<Tradename>,
    var Contents: List<Content>,
    var Firms: List<Firm>,
    var Forms: List<Form>,
    var Items: List<Item>,
    var ItemAtcs: List<ItemAtc>,
    var ItemDescriptions: List<ItemDescription>,
    var ItemDosages: List<ItemDosage>,
    var ItemFirms: List<ItemFirm>,
    var ItemIdentifiers: List<ItemIdentifier>,
    var ItemPharmaGroups: List<ItemPharmaGroup>,
    var ItemProperties: List<ItemProperty>,
    var Decrees: List<Decree>,
    var Diseases: List<Disease>,
    var Refunds: List<Refund>,
    var Properties: List<Property>,
    var PropertyValues: List<PropertyValue>,
    var DescriptionKinds: List<DescriptionKind>,
    var DescriptionDefinitions: List<DescriptionDefinition>,
    var Units: List<Unit>,
    var DosageIngredients: List<DosageIngredient>,
)
