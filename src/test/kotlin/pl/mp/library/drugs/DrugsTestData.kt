/*
 * Holds one update payload in the update file's JSON shape and loads it through
 * UpdateDao.updateFromFile, the path an update file takes. Records link by Id. Both Items point at
 * Tradename 1, Forms 1 and 2, ATC 1 and, through ItemFirms, Firm 1. The one Refund points at item
 * 1, Decree 1 and Disease 1. The substance reaches its description through SubstanceDescriptions,
 * and its entries get section names from DescriptionDefinitions by EntryKindId. The tests use the
 * OldIdx values 101, 201 and 301 in a deep link, in navigation and in a promotion.
 */
package pl.mp.library.drugs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import pl.mp.library.drugs.room.UpdateDao
import pl.mp.library.drugs.room.model.UpdateRoot

/**
 * A small drugs database, loaded as an update file is: one tradename "Apap" of paracetamol in two
 * packages (tablets 5,00, syrup 12,00), a refund of the tablets, and a substance description with
 * two sections.
 */
object DrugsTestData {
    /**
     * Sections the tests don't use are given as empty arrays. The values the tests check are the
     * refund Price 3.2, the item prices 5.0 and 12.0, the 500 mg DosageText, the decree name and
     * the two section names.
     */
    private const val UPDATE = """{
      "Atcs": [{"Id": 1, "Code": "N02BE01", "Name": "Paracetamol", "OldIdx": 401}],
      "IdentifierKinds": [], "FirmKinds": [], "PharmaGroups": [],
      "RefundsKinds": [{"Id": 1, "Name": "R", "Description": "ryczałt"}],
      "Descriptions": [{"Id": 1, "Name": "paracetamol", "KindId": 2, "OldIdx": 1}],
      "DescriptionEntries": [
        {"Id": 1, "Content": "Lek przeciwbólowy i przeciwgorączkowy.", "EntryKindId": 1, "DescriptionId": 1},
        {"Id": 2, "Content": "Ból głowy, gorączka.", "EntryKindId": 2, "DescriptionId": 1}],
      "Substances": [{"Id": 1, "Name": "paracetamol", "NameIn": "paracetamolum", "Psycho": false, "OldIdx": 101}],
      "SubstanceAtcs": [{"Id": 1, "SubstanceId": 1, "AtcId": 1}],
      "SubstanceDescriptions": [{"Id": 1, "SubstanceId": 1, "DescriptionId": 1}],
      "SubstanceIngredients": [], "SubstancePharmaGroups": [],
      "Tradenames": [{"Id": 1, "Name": "Apap", "NameSuffix": "", "Order": 1, "OldIdx": 201}],
      "Contents": [{"Id": 1, "Value": "paracetamol"}],
      "Firms": [{"Id": 1, "Name": "Firma A", "OldIdx": 301}],
      "Forms": [{"Id": 1, "Name": "tabl."}, {"Id": 2, "Name": "syrop"}],
      "Items": [
        {"Id": 1, "FormId": 1, "Pack": "10 szt.", "PackItemsCount": 10, "PackUnit": "szt.", "DosageText": "500 mg",
         "DosageProducerText": "500 mg", "DosageUnified4Order": "0500", "SubstanceProducerText": "paracetamol",
         "Price": 5.0, "UnitPrice": 0.5, "SubstanceId": 1, "TradenameId": 1, "ContentId": 1, "StatusId": 1, "OldIdx": 501},
        {"Id": 2, "FormId": 2, "Pack": "100 ml", "PackItemsCount": 1, "PackUnit": "ml", "DosageText": "120 mg/5 ml",
         "DosageProducerText": "120 mg/5 ml", "DosageUnified4Order": "0120", "SubstanceProducerText": "paracetamol",
         "Price": 12.0, "UnitPrice": 0.12, "SubstanceId": 1, "TradenameId": 1, "ContentId": 1, "StatusId": 1, "OldIdx": 502}],
      "ItemAtcs": [{"Id": 1, "ItemId": 1, "AtcId": 1}, {"Id": 2, "ItemId": 2, "AtcId": 1}],
      "ItemDescriptions": [], "ItemDosages": [],
      "ItemFirms": [{"Id": 1, "ItemId": 1, "FirmId": 1, "KindId": 1}, {"Id": 2, "ItemId": 2, "FirmId": 1, "KindId": 1}],
      "ItemIdentifiers": [], "ItemPharmaGroups": [], "ItemProperties": [],
      "Decrees": [{"Id": 1, "Name": "Obwieszczenie", "ValidFrom": "2020-01-01", "ValidTo": "2099-12-31"}],
      "Diseases": [{"Id": 1, "Value": "ból przewlekły", "PersistentId": 1, "IndicationId": 1}],
      "Refunds": [{"Id": 1, "DecreeId": 1, "DiseaseId": 1, "ItemId": 1, "RefundKindId": 1, "Limit": 4.0, "Price": 3.2, "RetailPrice": 5.0}],
      "Properties": [], "PropertyValues": [],
      "DescriptionKinds": [{"Id": 2, "Name": "substancja"}],
      "DescriptionDefinitions": [
        {"Id": 1, "KindId": 2, "EntryKindId": 1, "OrderNo": 1, "Name4Www": "dzialanie", "Name4App": "Działanie"},
        {"Id": 2, "KindId": 2, "EntryKindId": 2, "OrderNo": 2, "Name4Www": "wskazania", "Name4App": "Wskazania"}],
      "Units": [], "DosageIngredients": []
    }"""

    /**
     * Needs Koin already started, as GlobalContext.get throws otherwise. It blocks the caller
     * until the data is written on the IO dispatcher.
     */
    fun install() {
        // Decodes leniently. Unknown keys are skipped. With explicitNulls off, absent keys read as
        // null for nullable properties. With coerceInputValues, a null or unknown value for a
        // property that has a default falls back to that default.
        val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
        val root = json.decodeFromString(UpdateRoot.serializer(), UPDATE)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UpdateDao>().updateFromFile(root, true) }
    }
}
