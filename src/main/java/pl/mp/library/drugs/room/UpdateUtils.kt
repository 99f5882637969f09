/*
 * Applies one UpdateRoot to the local database through UpdateDao, working through 33 entity types
 * in a fixed sequence. Each type goes through the same steps. Its list from the update is split on
 * each row's deleted flag, the flagged rows go to deleteItems, and the rest go in one batch to
 * that type's own insert method. deleteItems removes rows by id with one raw DELETE against the
 * table the first model names. The DAO is the only shared state, and no step reads back what an
 * earlier step wrote, so the sequence alone decides which rows exist when each batch is written.
 */
package pl.mp.library.drugs.room

import androidx.sqlite.db.SimpleSQLiteQuery
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.BaseModel
import pl.mp.library.drugs.room.model.Content
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.Description
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.DescriptionKind
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.DosageIngredient
import pl.mp.library.drugs.room.model.Firm
import pl.mp.library.drugs.room.model.FirmKind
import pl.mp.library.drugs.room.model.Form
import pl.mp.library.drugs.room.model.IdentifierKind
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.ItemAtc
import pl.mp.library.drugs.room.model.ItemDescription
import pl.mp.library.drugs.room.model.ItemDosage
import pl.mp.library.drugs.room.model.ItemFirm
import pl.mp.library.drugs.room.model.ItemIdentifier
import pl.mp.library.drugs.room.model.ItemPharmaGroup
import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.SubstanceAtc
import pl.mp.library.drugs.room.model.SubstanceDescription
import pl.mp.library.drugs.room.model.SubstanceIngredient
import pl.mp.library.drugs.room.model.SubstancePharmaGroup
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.Unit
import pl.mp.library.drugs.room.model.UpdateRoot

/**
 * Each entity list is split on its deleted flag; deletions run before inserts for the same type,
 * so a row that is both deleted and re-sent in one update ends up present.
 */
fun applyUpdate(dao: UpdateDao, update: UpdateRoot, keepDeleted: Boolean) {
	// The update's list is read once. If it is empty, both partitions stay empty, so neither the
	// delete nor the insert below runs for this type.
	val atcList: List<Atc> = update.atcs
	// Deleted rows are collected in an ArrayList because deleteItems accepts only ArrayList; the
	// insert lists need nothing more than MutableList.
	val atcDeleted = ArrayList<Atc>()
	val atcInsert = ArrayList<Atc>()
	// Each row lands in exactly one of the two lists and keeps its order from the update. For
	// example, rows [A, B(deleted), C] give a delete list of [B] and an insert list of [A, C].
	for (atc in atcList) {
		if (atc.deleted) {
			atcDeleted.add(atc)
		} else {
			atcInsert.add(atc)
		}
	}
	// With keepDeleted set, rows flagged deleted are skipped entirely: they are neither removed
	// nor inserted, so existing copies stay as they were.
	if (atcDeleted.isNotEmpty() && !keepDeleted) {
		// deleteItems takes the table name from the first element, so it is always handed a single
		// type's list, never a mix.
		deleteItems(dao, atcDeleted)
	}
	// The insert is skipped for an empty list, so a type with no changes never reaches the DAO.
	if (atcInsert.isNotEmpty()) {
		// The whole non-deleted batch goes to the DAO in one call; what happens to an id that
		// already exists is decided by that insert method.
		dao.insertAtc(atcInsert)
	}
	// Identifier kinds are written here, well before item identifiers, which come after items.
	val identifierKindList: List<IdentifierKind> = update.identifierKinds
	val indentifierKindDeleted = ArrayList<IdentifierKind>()
	val indentifierKindInsert: MutableList<IdentifierKind> = mutableListOf()
	for (identifierKind in identifierKindList) {
		if (identifierKind.deleted) {
			indentifierKindDeleted.add(identifierKind)
		} else {
			indentifierKindInsert.add(identifierKind)
		}
	}
	if (indentifierKindDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, indentifierKindDeleted)
	}
	if (indentifierKindInsert.isNotEmpty()) {
		dao.insertIdentifierKind(indentifierKindInsert)
	}
	// Firm kinds go in before firms, which are applied later, after tradenames and contents.
	val firmKindList: List<FirmKind> = update.firmKinds
	val firmKindDeleted = ArrayList<FirmKind>()
	val firmKindInsert: MutableList<FirmKind> = mutableListOf()
	for (firmKind in firmKindList) {
		if (firmKind.deleted) {
			firmKindDeleted.add(firmKind)
		} else {
			firmKindInsert.add(firmKind)
		}
	}
	if (firmKindDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, firmKindDeleted)
	}
	if (firmKindInsert.isNotEmpty()) {
		dao.insertFirmKind(firmKindInsert)
	}
	// Refund kinds are among the first types written; refunds, which carry a RefundKindId, follow
	// near the end.
	val refundsKindList: List<RefundKind> = update.refundsKinds
	val refundKindDeleted = ArrayList<RefundKind>()
	val refundKindInsert: MutableList<RefundKind> = mutableListOf()
	for (refundsKind in refundsKindList) {
		if (refundsKind.deleted) {
			refundKindDeleted.add(refundsKind)
		} else {
			refundKindInsert.add(refundsKind)
		}
	}
	if (refundKindDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, refundKindDeleted)
	}
	if (refundKindInsert.isNotEmpty()) {
		dao.insertRefundKind(refundKindInsert)
	}
	// Pharma groups are written before both link types that name them: substance pharma groups and
	// item pharma groups.
	val pharmaGroupList: List<PharmaGroup> = update.pharmaGroups
	val pharmaGroupDeleted = ArrayList<PharmaGroup>()
	val pharmaGroupInsert: MutableList<PharmaGroup> = mutableListOf()
	for (pharmaGroup in pharmaGroupList) {
		if (pharmaGroup.deleted) {
			pharmaGroupDeleted.add(pharmaGroup)
		} else {
			pharmaGroupInsert.add(pharmaGroup)
		}
	}
	if (pharmaGroupDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, pharmaGroupDeleted)
	}
	if (pharmaGroupInsert.isNotEmpty()) {
		dao.insertPharmaGroup(pharmaGroupInsert)
	}
	// Descriptions precede description entries and the substance and item description links, while
	// description kinds and definitions are applied only near the end.
	val descriptionList: List<Description> = update.descriptions
	val descriptionDeleted = ArrayList<Description>()
	val descriptionInsert: MutableList<Description> = mutableListOf()
	for (description in descriptionList) {
		if (description.deleted) {
			descriptionDeleted.add(description)
		} else {
			descriptionInsert.add(description)
		}
	}
	if (descriptionDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, descriptionDeleted)
	}
	if (descriptionInsert.isNotEmpty()) {
		dao.insertDescription(descriptionInsert)
	}
	// Entries are applied right after descriptions, so the descriptions batch is already written
	// when entries land.
	val descriptionEntryList: List<DescriptionEntry> = update.descriptionEntries
	val descriptionEntryDeleted = ArrayList<DescriptionEntry>()
	val descriptionEntryInsert: MutableList<DescriptionEntry> = mutableListOf()
	for (descriptionEntry in descriptionEntryList) {
		if (descriptionEntry.deleted) {
			descriptionEntryDeleted.add(descriptionEntry)
		} else {
			descriptionEntryInsert.add(descriptionEntry)
		}
	}
	if (descriptionEntryDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, descriptionEntryDeleted)
	}
	if (descriptionEntryInsert.isNotEmpty()) {
		dao.insertDescriptionEntry(descriptionEntryInsert)
	}
	// Substances are written before the four substance link types that follow directly, and well
	// before items.
	val substanceList: List<Substance> = update.substances
	val substanceDeleted = ArrayList<Substance>()
	val substanceInsert: MutableList<Substance> = mutableListOf()
	for (substance in substanceList) {
		if (substance.deleted) {
			substanceDeleted.add(substance)
		} else {
			substanceInsert.add(substance)
		}
	}
	if (substanceDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, substanceDeleted)
	}
	if (substanceInsert.isNotEmpty()) {
		dao.insertSubstance(substanceInsert)
	}
	val substanceAtcList: List<SubstanceAtc> = update.substanceAtcs
	val substanceAtcDeleted = ArrayList<SubstanceAtc>()
	val substanceAtcInsert: MutableList<SubstanceAtc> = mutableListOf()
	for (substanceAtc in substanceAtcList) {
		if (substanceAtc.deleted) {
			substanceAtcDeleted.add(substanceAtc)
		} else {
			substanceAtcInsert.add(substanceAtc)
		}
	}
	if (substanceAtcDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, substanceAtcDeleted)
	}
	if (substanceAtcInsert.isNotEmpty()) {
		dao.insertSubstanceAtc(substanceAtcInsert)
	}
	// Substance description links come after both substances and descriptions have been applied.
	val substanceDescriptionList: List<SubstanceDescription> = update.substanceDescriptions
	val substanceDescriptionDeleted = ArrayList<SubstanceDescription>()
	val substanceDescriptionInsert: MutableList<SubstanceDescription> = mutableListOf()
	for (substanceDescription in substanceDescriptionList) {
		if (substanceDescription.deleted) {
			substanceDescriptionDeleted.add(substanceDescription)
		} else {
			substanceDescriptionInsert.add(substanceDescription)
		}
	}
	if (substanceDescriptionDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, substanceDescriptionDeleted)
	}
	if (substanceDescriptionInsert.isNotEmpty()) {
		dao.insertSubstanceDescription(substanceDescriptionInsert)
	}
	// Substance ingredients are a separate list from dosage ingredients, which are the last type
	// applied.
	val substanceIngredientList: List<SubstanceIngredient> = update.substanceIngredients
	val substanceIngredientDeleted = ArrayList<SubstanceIngredient>()
	val substanceIngredientInsert: MutableList<SubstanceIngredient> = mutableListOf()
	for (substanceIngredient in substanceIngredientList) {
		if (substanceIngredient.deleted) {
			substanceIngredientDeleted.add(substanceIngredient)
		} else {
			substanceIngredientInsert.add(substanceIngredient)
		}
	}
	if (substanceIngredientDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, substanceIngredientDeleted)
	}
	if (substanceIngredientInsert.isNotEmpty()) {
		dao.insertSubstanceIngredient(substanceIngredientInsert)
	}
	val substancePharmaGroupList: List<SubstancePharmaGroup> = update.substancePharmaGroups
	val substancePharmaGroupDeleted = ArrayList<SubstancePharmaGroup>()
	val substancePharmaGroupInsert: MutableList<SubstancePharmaGroup> = mutableListOf()
	for (substancePharmaGroup in substancePharmaGroupList) {
		if (substancePharmaGroup.deleted) {
			substancePharmaGroupDeleted.add(substancePharmaGroup)
		} else {
			substancePharmaGroupInsert.add(substancePharmaGroup)
		}
	}
	if (substancePharmaGroupDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, substancePharmaGroupDeleted)
	}
	if (substancePharmaGroupInsert.isNotEmpty()) {
		dao.insertSubstancePharmaGroup(substancePharmaGroupInsert)
	}
	// Tradenames come after all substance types and before contents, firms, forms and items.
	val tradenameList: List<Tradename> = update.tradenames
	val tradenameDeleted = ArrayList<Tradename>()
	val tradenameInsert: MutableList<Tradename> = mutableListOf()
	for (tradename in tradenameList) {
		if (tradename.deleted) {
			tradenameDeleted.add(tradename)
		} else {
			tradenameInsert.add(tradename)
		}
	}
	if (tradenameDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, tradenameDeleted)
	}
	if (tradenameInsert.isNotEmpty()) {
		dao.insertTradename(tradenameInsert)
	}
	val contentList: List<Content> = update.contents
	val contentDeleted = ArrayList<Content>()
	val contentInsert: MutableList<Content> = mutableListOf()
	for (content in contentList) {
		if (content.deleted) {
			contentDeleted.add(content)
		} else {
			contentInsert.add(content)
		}
	}
	if (contentDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, contentDeleted)
	}
	if (contentInsert.isNotEmpty()) {
		dao.insertContent(contentInsert)
	}
	// Firms are applied before items and before the item firm links that follow them.
	val firmList: List<Firm> = update.firms
	val firmDeleted = ArrayList<Firm>()
	val firmInsert: MutableList<Firm> = mutableListOf()
	for (firm in firmList) {
		if (firm.deleted) {
			firmDeleted.add(firm)
		} else {
			firmInsert.add(firm)
		}
	}
	if (firmDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, firmDeleted)
	}
	if (firmInsert.isNotEmpty()) {
		dao.insertFirm(firmInsert)
	}
	// Forms are the last type applied before items.
	val formList: List<Form> = update.forms
	val formDeleted = ArrayList<Form>()
	val formInsert: MutableList<Form> = mutableListOf()
	for (form in formList) {
		if (form.deleted) {
			formDeleted.add(form)
		} else {
			formInsert.add(form)
		}
	}
	if (formDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, formDeleted)
	}
	if (formInsert.isNotEmpty()) {
		dao.insertForm(formInsert)
	}
	// Types are applied in a fixed order, items after substances, firms and forms, and the link
	// tables after items; reordering changes which rows exist when each batch is written.
	val itemList: List<Item> = update.items
	val itemDeleted = ArrayList<Item>()
	val itemInsert: MutableList<Item> = mutableListOf()
	for (item in itemList) {
		if (item.deleted) {
			itemDeleted.add(item)
		} else {
			itemInsert.add(item)
		}
	}
	// Item deletes and inserts both finish before any item link type is touched.
	if (itemDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemDeleted)
	}
	if (itemInsert.isNotEmpty()) {
		dao.insertItem(itemInsert)
	}
	// The item link types start here, all applied after items: ATC, descriptions, dosages, firms,
	// identifiers, pharma groups and properties.
	val itemAtcList: List<ItemAtc> = update.itemAtcs
	val itemAtcDeleted = ArrayList<ItemAtc>()
	val itemAtcInsert: MutableList<ItemAtc> = mutableListOf()
	for (itemAtc in itemAtcList) {
		if (itemAtc.deleted) {
			itemAtcDeleted.add(itemAtc)
		} else {
			itemAtcInsert.add(itemAtc)
		}
	}
	if (itemAtcDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemAtcDeleted)
	}
	if (itemAtcInsert.isNotEmpty()) {
		dao.insertItemAtc(itemAtcInsert)
	}
	val itemDescriptionList: List<ItemDescription> = update.itemDescriptions
	val itemDescriptionDeleted = ArrayList<ItemDescription>()
	val itemDescriptionInsert: MutableList<ItemDescription> = mutableListOf()
	for (itemDescription in itemDescriptionList) {
		if (itemDescription.deleted) {
			itemDescriptionDeleted.add(itemDescription)
		} else {
			itemDescriptionInsert.add(itemDescription)
		}
	}
	if (itemDescriptionDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemDescriptionDeleted)
	}
	if (itemDescriptionInsert.isNotEmpty()) {
		dao.insertItemDescription(itemDescriptionInsert)
	}
	// Unlike every other list, this one has nullable elements, so the two partitions below are
	// declared non-null explicitly.
	val itemDosageList: List<ItemDosage?> = update.itemDosages
	val itemDosageDeleted = ArrayList<ItemDosage>()
	val itemDosageInsert: MutableList<ItemDosage> = mutableListOf()
	for (itemDosage in itemDosageList) {
		// This list is typed with nullable elements, and a null entry throws here and aborts the
		// rest of the update, leaving earlier types already applied.
		if (itemDosage!!.deleted) {
			// The !! above smart-casts itemDosage to non-null, which is what allows it into these
			// non-null lists.
			itemDosageDeleted.add(itemDosage)
		} else {
			itemDosageInsert.add(itemDosage)
		}
	}
	if (itemDosageDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemDosageDeleted)
	}
	if (itemDosageInsert.isNotEmpty()) {
		dao.insertItemDosage(itemDosageInsert)
	}
	// Item firm links are written after both items and firms have been applied.
	val itemFirmList: List<ItemFirm> = update.itemFirms
	val itemFirmDeleted = ArrayList<ItemFirm>()
	val itemFirmInsert: MutableList<ItemFirm> = mutableListOf()
	for (itemFirm in itemFirmList) {
		if (itemFirm.deleted) {
			itemFirmDeleted.add(itemFirm)
		} else {
			itemFirmInsert.add(itemFirm)
		}
	}
	if (itemFirmDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemFirmDeleted)
	}
	if (itemFirmInsert.isNotEmpty()) {
		dao.insertItemFirm(itemFirmInsert)
	}
	// Item identifiers follow identifier kinds, which were applied at the start of the sequence.
	val itemIdentifierList: List<ItemIdentifier> = update.itemIdentifiers
	val itemIdentifierDeleted = ArrayList<ItemIdentifier>()
	val itemIdentifierInsert: MutableList<ItemIdentifier> = mutableListOf()
	for (itemIdentifier in itemIdentifierList) {
		if (itemIdentifier.deleted) {
			itemIdentifierDeleted.add(itemIdentifier)
		} else {
			itemIdentifierInsert.add(itemIdentifier)
		}
	}
	if (itemIdentifierDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemIdentifierDeleted)
	}
	if (itemIdentifierInsert.isNotEmpty()) {
		dao.insertItemIdentifier(itemIdentifierInsert)
	}
	val itemPharmaGroupList: List<ItemPharmaGroup> = update.itemPharmaGroups
	val itemPharmaGroupDeleted = ArrayList<ItemPharmaGroup>()
	val itemPharmaGroupInsert: MutableList<ItemPharmaGroup> = mutableListOf()
	for (itemPharmaGroup in itemPharmaGroupList) {
		if (itemPharmaGroup.deleted) {
			itemPharmaGroupDeleted.add(itemPharmaGroup)
		} else {
			itemPharmaGroupInsert.add(itemPharmaGroup)
		}
	}
	if (itemPharmaGroupDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemPharmaGroupDeleted)
	}
	if (itemPharmaGroupInsert.isNotEmpty()) {
		dao.insertItemPharmaGroup(itemPharmaGroupInsert)
	}
	// Item properties are written here, before the properties and property values applied further
	// down.
	val itemPropertyList: List<ItemProperty> = update.itemProperties
	val itemPropertyDeleted = ArrayList<ItemProperty>()
	val itemPropertyInsert: MutableList<ItemProperty> = mutableListOf()
	for (itemProperty in itemPropertyList) {
		if (itemProperty.deleted) {
			itemPropertyDeleted.add(itemProperty)
		} else {
			itemPropertyInsert.add(itemProperty)
		}
	}
	if (itemPropertyDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, itemPropertyDeleted)
	}
	if (itemPropertyInsert.isNotEmpty()) {
		dao.insertItemProperty(itemPropertyInsert)
	}
	// Decrees and diseases come after all item types and just before refunds.
	val decreeList: List<Decree> = update.decrees
	val decreeDeleted = ArrayList<Decree>()
	val decreeInsert: MutableList<Decree> = mutableListOf()
	for (decree in decreeList) {
		if (decree.deleted) {
			decreeDeleted.add(decree)
		} else {
			decreeInsert.add(decree)
		}
	}
	if (decreeDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, decreeDeleted)
	}
	if (decreeInsert.isNotEmpty()) {
		dao.insertDecree(decreeInsert)
	}
	val diseaseList: List<Disease> = update.diseases
	val diseaseDeleted = ArrayList<Disease>()
	val diseaseInsert: MutableList<Disease> = mutableListOf()
	for (disease in diseaseList) {
		if (disease.deleted) {
			diseaseDeleted.add(disease)
		} else {
			diseaseInsert.add(disease)
		}
	}
	if (diseaseDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, diseaseDeleted)
	}
	if (diseaseInsert.isNotEmpty()) {
		dao.insertDisease(diseaseInsert)
	}
	// Each Refund carries decree, disease, item and refund kind ids. All four of those types are
	// already applied when this batch is written.
	val refundList: List<Refund> = update.refunds
	val refundDeleted = ArrayList<Refund>()
	val refundInsert: MutableList<Refund> = mutableListOf()
	for (refund in refundList) {
		if (refund.deleted) {
			refundDeleted.add(refund)
		} else {
			refundInsert.add(refund)
		}
	}
	if (refundDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, refundDeleted)
	}
	if (refundInsert.isNotEmpty()) {
		dao.insertRefund(refundInsert)
	}
	// Properties and their values are applied only after the item property links above.
	val propertyList: List<Property> = update.properties
	val propertyDeleted = ArrayList<Property>()
	val propertyInsert: MutableList<Property> = mutableListOf()
	for (property in propertyList) {
		if (property.deleted) {
			propertyDeleted.add(property)
		} else {
			propertyInsert.add(property)
		}
	}
	if (propertyDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, propertyDeleted)
	}
	if (propertyInsert.isNotEmpty()) {
		dao.insertProperty(propertyInsert)
	}
	val propertyValueList: List<PropertyValue> = update.propertyValues
	val propertyValueDeleted = ArrayList<PropertyValue>()
	val propertyValueInsert: MutableList<PropertyValue> = mutableListOf()
	for (propertyValue in propertyValueList) {
		if (propertyValue.deleted) {
			propertyValueDeleted.add(propertyValue)
		} else {
			propertyValueInsert.add(propertyValue)
		}
	}
	if (propertyValueDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, propertyValueDeleted)
	}
	if (propertyValueInsert.isNotEmpty()) {
		dao.insertPropertyValue(propertyValueInsert)
	}
	// Description kinds and definitions are applied only after every other description type has
	// been written.
	val descriptionKindList: List<DescriptionKind> = update.descriptionKinds
	val descriptionKindDeleted = ArrayList<DescriptionKind>()
	val descriptionKindInsert: MutableList<DescriptionKind> = mutableListOf()
	for (descriptionKind in descriptionKindList) {
		if (descriptionKind.deleted) {
			descriptionKindDeleted.add(descriptionKind)
		} else {
			descriptionKindInsert.add(descriptionKind)
		}
	}
	if (descriptionKindDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, descriptionKindDeleted)
	}
	if (descriptionKindInsert.isNotEmpty()) {
		dao.insertDescriptionKind(descriptionKindInsert)
	}
	val DescriptionDefinitionList: List<DescriptionDefinition> = update.descriptionDefinitions
	val DescriptionDefinitionDeleted = ArrayList<DescriptionDefinition>()
	val DescriptionDefinitionInsert: MutableList<DescriptionDefinition> = mutableListOf()
	for (descriptionDefinition in DescriptionDefinitionList) {
		if (descriptionDefinition.deleted) {
			DescriptionDefinitionDeleted.add(descriptionDefinition)
		} else {
			DescriptionDefinitionInsert.add(descriptionDefinition)
		}
	}
	if (DescriptionDefinitionDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, DescriptionDefinitionDeleted)
	}
	if (DescriptionDefinitionInsert.isNotEmpty()) {
		dao.insertDescriptionDefinition(DescriptionDefinitionInsert)
	}
	// Units are written before dosage ingredients, the final type.
	val unitList: List<Unit> = update.units
	val unitDeleted = ArrayList<Unit>()
	val unitInsert: MutableList<Unit> = mutableListOf()
	for (unit in unitList) {
		if (unit.deleted) {
			unitDeleted.add(unit)
		} else {
			unitInsert.add(unit)
		}
	}
	if (unitDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, unitDeleted)
	}
	if (unitInsert.isNotEmpty()) {
		dao.insertUnit(unitInsert)
	}
	// Dosage ingredients come last, after item dosages and units have both been applied.
	val dosageIngredientList: List<DosageIngredient> = update.dosageIngredients
	val dosageIngredientDeleted = ArrayList<DosageIngredient>()
	val dosageIngredientInsert: MutableList<DosageIngredient> = mutableListOf()
	for (dosageIngredient in dosageIngredientList) {
		if (dosageIngredient.deleted) {
			dosageIngredientDeleted.add(dosageIngredient)
		} else {
			dosageIngredientInsert.add(dosageIngredient)
		}
	}
	if (dosageIngredientDeleted.isNotEmpty() && !keepDeleted) {
		deleteItems(dao, dosageIngredientDeleted)
	}
	if (dosageIngredientInsert.isNotEmpty()) {
		// Once this insert returns, every list in the update has been processed.
		dao.insertDosageIngredient(dosageIngredientInsert)
	}
}

/**
 * Deletes every listed model from one table with a single raw statement built from the models' ids
 * and the first model's table name. For example, three models with ids 3, 7 and 12 in a table
 * named T give DELETE FROM T WHERE Id IN (3, 7, 12).
 */
fun deleteItems(dao: UpdateDao, list: ArrayList<*>) {
	// applyUpdate never passes an empty list, but this guard still keeps an empty call from
	// reaching the DAO.
	if (list.isEmpty()) return
	// The empty check above is what makes taking the first element possible; an empty list returns
	// before any query is built.
	val baseModel: BaseModel = list.first() as BaseModel
	// The name goes into the SQL text exactly as getTableName returns it for the first model.
	val tableName: String = baseModel.getTableName()
	// The query carries no bind arguments, so the Int ids are written into the SQL text as plain
	// numbers. A repeated id simply appears twice in the IN list, and its row is deleted once.
	val idList = mutableListOf<Int>()
	// The unchecked cast assumes every element is a BaseModel; any other element fails here with a
	// ClassCastException before anything is deleted.
	for (model in list as MutableList<BaseModel>) {
		// Only the id is read from each model; its other fields play no part in the delete.
		idList.add(model.id)
	}
	// Ids are joined with ", " into the IN list and the table name comes from the first element,
	// so every model in one call must share a table; a list mixing types would delete the other
	// types' ids from the first type's table.
	dao.deleteItems(SimpleSQLiteQuery("DELETE FROM " + tableName + " WHERE Id IN (" + idList.joinToString() + ")", null))
}
