/*
 * Reads the drug database through Room. Single queries fetch substances, tradenames, items, ATC
 * codes, groups, refunds and descriptions, and the @Transaction methods chain these queries into
 * the models the screens use. Most tables carry both an Id and an OldIdx, and several queries
 * translate between the two, so callers must know which kind of id they pass. getAllItems and
 * getItemWithDescr build their results by filling mutable fields such as items, refunds,
 * properties, descriptions and substances on the objects that the first query returned.
 */
package pl.mp.library.drugs.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.custom.CustomItem
import pl.mp.library.drugs.room.model.custom.CustomItemDescr
import pl.mp.library.drugs.room.model.custom.ItemPropertyWithDescr
import pl.mp.library.drugs.room.model.custom.MedsListItem
import pl.mp.library.drugs.room.model.custom.MedsSuggestionItem
import pl.mp.library.drugs.room.model.custom.RefundWithDescr
import pl.mp.library.drugs.room.model.custom.SubstInfo
import pl.mp.library.drugs.room.model.custom.Uni
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Read-only queries over the drug database; the @Transaction methods combine several queries.
 */
@Dao
interface MedsDao {

    /**
     * PharmaGroup, Substance and Tradename come back sorted by Name with SQLite's default binary
     * collation, so the sort is case-sensitive.
     */
    @Query("SELECT * FROM PharmaGroup ORDER BY Name")
    suspend fun getAllPharmaGroups(): List<PharmaGroup>

    @Query("SELECT * FROM Substance ORDER BY Name")
    suspend fun getAllSubst(): List<Substance>

    /**
     * Highest Id first; getDecreeText relies on this order when it picks a decree.
     */
    @Query("SELECT * FROM Decree ORDER BY Id DESC")
    suspend fun getDecree(): List<Decree>

    @Query("SELECT * FROM Tradename ORDER BY Name")
    suspend fun getAllTradenames(): List<Tradename>

    /**
     * Prefix match on the trimmed code: "A01" matches A01 itself and every code below it, such as
     * A01A and A01AA01. The code is part of a LIKE pattern, so any % or _ in it acts as a
     * wildcard.
     */
    @Query("SELECT Id FROM Atc WHERE trim(Code) LIKE :code || '%'")
    suspend fun getAtcIdsByCode(code: String): List<Int>

    /**
     * param is the full LIKE pattern chosen by the caller; getAtcChildren passes the group
     * followed by "_" wildcards.
     */
    @Query("SELECT * FROM Atc WHERE trim(Code) LIKE :param ORDER BY Code")
    suspend fun getAtcListByCode(param: String): List<Atc>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM Atc WHERE Id = :id")
    suspend fun getAtcById(id: Int): Atc?

    @Query("SELECT * FROM Atc WHERE Code = :code")
    suspend fun getAtcByCode(code: String): Atc

    /**
     * The ATC codes one level below [group]; an empty group gives the top level. Codes grow by
     * 1, 2, 1, 1 and 2 characters per level (A, A01, A01A, A01AA, A01AA01), and "_" in LIKE stands
     * for one character.
     */
    @Transaction
    suspend fun getAtcChildren(group: String): List<Atc> {
        // For group "A01" (length 3) the first longer level is 4, giving the pattern "A01_". For
        // "" the level is 1, giving "_". A seven-character code has no longer level, so it has no
        // children.
        val childLength = ATC_LEVEL_LENGTHS.firstOrNull { it > group.length } ?: return emptyList()
        return getAtcListByCode(group + "_".repeat(childLength - group.length))
    }

    /**
     * Because getDecree sorts by Id descending, the decree chosen is the one with the highest Id
     * among those whose start date is not in the future.
     */
    @Transaction
    suspend fun getDecreeText(): String? {
        // This uses the first decree that is already in force. first() throws if none is.
        val decrees = getDecree().filterNot { it.isValidFromInFuture() }.let {
            it.first() }
        return decrees.name
    }

    /**
     * Translates a tradename's OldIdx into its Id.
     */
    @Query("SELECT Id FROM Tradename WHERE OldIdx = :id")
    suspend fun getTradenameIdByOldId(id: Int): Int

    /**
     * The LEFT JOINs keep a substance that has no ATC or no group, with the Atc and Pg columns
     * then null. Several links give several rows, and Room builds the result from the first of
     * them.
     */
    @Query("""
            SELECT 
                s.Id, s.Name, s.NameIn, s.NameLa, s.Psycho, atc.Id AS AtcId, atc.Code AS AtcCode, 
                atc.Name AS AtcName, pg.Id AS PgId, pg.Name AS PgName 
            FROM 
                Substance s 
            LEFT JOIN SubstanceAtc s_atc ON s_atc.SubstanceId = s.Id 
            LEFT JOIN SubstancePharmaGroup s_pg ON s_pg.SubstanceId = s.Id 
            LEFT JOIN Atc atc ON atc.Id = s_atc.AtcId 
            LEFT JOIN PharmaGroup pg ON pg.Id = s_pg.PharmaGroupId 
            WHERE 
                s.Id = :id
        """)
    suspend fun getSubstanceInfoById(id: Int): SubstInfo

    @Query("SELECT * FROM Substance WHERE Id = :id OR Id IN(Select SubstanceId from SubstancePharmaGroup where PharmaGroupId = :id)")
    suspend fun getAllSubstGroupsByPharmaGroup(id: Int): List<Substance>

    /**
     * When the tradename has several items, Room builds the result from the first row only.
     */
    @Query("SELECT * FROM Item i WHERE i.TradenameId = :id")
    suspend fun getItemByTradenameId(id: Int): Item

    /**
     * Translates an item's OldIdx into the Id of its tradename.
     */
    @Query("SELECT TradenameId FROM Item WHERE OldIdx = :id")
    suspend fun getTradenameIdByOldItemId(id: Int): Int

    /**
     * Translates a substance's OldIdx into its Id; getItemOldIdBySubstOldId starts from this
     * lookup.
     */
    @Query("SELECT Id FROM Substance WHERE OldIdx = :id")
    suspend fun getSubstIdByOldId(id: Int): Int

    @Transaction
    suspend fun getUniList(): List<Uni> {
        val w= this.getAllTradenames()
        val s= this.getAllSubst()
        val items = mutableListOf<Uni>()
        // Tag 1 marks tradenames and tag 2 marks substances. Combination substances, whose names
        // contain " + ", are left out.
        items.addAll(w.map { Uni(it.id, it.oldIdx, it.fullName(), 1) })
        items.addAll(
            s.filterNot { it.name.contains(" + ") }
                .map { Uni(it.id, it.oldIdx, it.name.lowercase(Locale.ROOT), 2) }
        )
        // sortedBy uses String's natural order, which is case-sensitive, and substances are
        // lowercased. Any name starting with an uppercase letter therefore sorts before every
        // lowercase one. The sort is stable, so equal names keep tradenames ahead of substances.
        return items.sortedBy { it.name }
    }

    /**
     * The definitions of one description kind, in display order.
     */
    @Query("SELECT * FROM DescriptionDefinition WHERE KindId = :substKind ORDER BY OrderNo")
    suspend fun getDescriptionDefinition(substKind: Int): List<DescriptionDefinition>

    /**
     * Loads substance groups together with their items; [controller] selects how [id] is interpreted.
     */
    @Transaction
    suspend fun getAllItems(id: Int, controller: Int): List<Substance> {
        // Any controller value other than 1 to 4 leaves this list empty, and so the result is
        // empty.
        var pharmaGroups = emptyList<Substance>()
        when (controller) {
            // substance id
            2 -> {
                pharmaGroups = getAllSubstGroupsBySubstId(listOf(id))
            }
            // pharmacological group id
            3 -> {
                pharmaGroups = getAllSubstGroupsByPharmaGroup(id)
            }
            // ATC id
            4 -> {
                GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
                    .d("Searching ATC")
                // A missing ATC id leaves pharmaGroups empty, so the ATC case then returns an
                // empty list.
                val atc = this.getAtcById(id)
                atc?.let { a ->
                    val addAtc = Substance().apply {
                        // The ATC code is trimmed for both the label and the lookup. For example, name
                        // "X" with code " A01 " gives "X (A01)".
                        name = a.name+" (${a.code.trim()})"
                        // The pseudo-substance collects the items of this code and of every code
                        // below it, through the prefix match in getAtcIdsByCode.
                        val atcIds = getAtcIdsByCode(a.code.trim().toString())
                        items = getAllItemsByAtcIds(atcIds)
                    }
                    // Its items are already filled here, so the loop below reloads them by
                    // substance id only when this list came back empty.
                    pharmaGroups = listOf(addAtc)
                }
            }
            // tradename id
            1 -> {
                // The items of the tradename give the substance ids. getAllSubstGroupsBySubstId
                // widens these ids to the base substances that contain them as ingredients.
                val trId = this.getAllItemsByTradenameId(id)
                // Several items of one tradename can share a substance, so its ids are deduplicated
                // before groups are queried.
                val ids = trId.map { it.substanceId }.distinct()
                pharmaGroups = getAllSubstGroupsBySubstId(ids)
                pharmaGroups.filter { MedsDao.SPECIAL_SUBSTS.contains(it.id) }.forEach {
                    val item = this.getItem(trId.first().id)
                    if (item != null) {
                        // items whose name starts with the first word of the tradename item
                        val name = (item.name ?: "").substringBefore(" ") + "%"
                        it.items = this.getAllItemsByName(name)
                    }
                }
            }
        }
        // Groups that no branch filled are loaded by substance id. Any group still empty is dropped
        // from the result.
        pharmaGroups.forEach { pg ->
            if (pg.items.isEmpty()) pg.items = getAllItemsBySubstId(pg.id)
            // Each item gets its refunds, passed through filterRefunds, and its properties. That
            // costs two queries per item inside the transaction.
            pg.items.forEach { item ->
                item.refunds = filterRefunds(getAllRefundsForItem(item.id))
                item.properties = getItemProperties(item.id)
            }
        }
        return pharmaGroups.filter { it.items.isNotEmpty() }
    }

    /**
     * Items whose tradename Name matches the LIKE pattern, for example "Word%" from getAllItems.
     * The ItemFirm join repeats an item once for each of its firms, and an item with no tradename
     * never matches.
     */
    @Query("""
                SELECT 
                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, 
                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, 
                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId 
                    
                FROM Item i 
                
                LEFT JOIN Substance s ON i.SubstanceId = s.Id 
                LEFT JOIN Form f ON i.FormId = f.Id 
                LEFT JOIN Tradename t ON i.TradenameId = t.Id 
                LEFT JOIN Content c ON i.ContentId = c.Id 
                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id 
                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId 
            WHERE t.Name LIKE :name ORDER BY t.Name, t.[Order]""")
    suspend fun getAllItemsByName(name: String): List<MedsListItem>

    /**
     * Same columns as getAllItemsByName, limited to one substance. Every row shares that
     * SubstanceId, so the order comes from the tradename Name and Order.
     */
    @Query("""
                SELECT 
                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, 
                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, 
                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId 
                    
                FROM Item i 
                
                LEFT JOIN Substance s ON i.SubstanceId = s.Id 
                LEFT JOIN Form f ON i.FormId = f.Id 
                LEFT JOIN Tradename t ON i.TradenameId = t.Id 
                LEFT JOIN Content c ON i.ContentId = c.Id 
                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id 
                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId 
            
                WHERE i.SubstanceId = :id 
                ORDER BY i.SubstanceId, t.Name, t.[Order]
            """)
    suspend fun getAllItemsBySubstId(id: Int): List<MedsListItem>

    @Transaction
    suspend fun countAtcItemsByCode(code: String): Int {
        // Counts the ItemAtc link rows for the code and every code below it. An item linked to two
        // of those codes is therefore counted twice.
        val atcIds = getAtcIdsByCode(code.trim().toString())
        return countAtcItemsByIds(atcIds).toInt()
    }

    @Query("SELECT count(*) FROM ItemAtc WHERE AtcId IN (:ids)")
    suspend fun countAtcItemsByIds(ids: List<Int>): Int

    /**
     * The total number of Item rows.
     */
    @Query("SELECT count(*) FROM Item")
    suspend fun countItems(): Int

    /**
     * Items linked to any of the given ATC ids. An item linked to several of those ids, or to
     * several firms, appears once for each combination.
     */
    @Query("""
                SELECT 
                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, 
                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, 
                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId 
                    
                FROM Item i 
                
                LEFT JOIN Substance s ON i.SubstanceId = s.Id 
                LEFT JOIN Form f ON i.FormId = f.Id 
                LEFT JOIN Tradename t ON i.TradenameId = t.Id 
                LEFT JOIN Content c ON i.ContentId = c.Id 
                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id 
                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId 
            LEFT JOIN ItemAtc ia ON i.Id = ia.ItemId WHERE ia.AtcId IN (:ids) ORDER BY t.Name, t.[Order]""")
    suspend fun getAllItemsByAtcIds(ids: List<Int>): List<MedsListItem>

    @Transaction
    suspend fun getSubstWithOldIdxItems(id : Int): Substance? {
        // Null when no substance has this id.
        val subst = this.getSubstanceById(id) ?: return null
        // Only oldIdx is set on each list item, so its other fields keep their defaults.
        val list = this.getItemsOldIdBySubstId(id).map { itemIdx->
            MedsListItem().apply { oldIdx = itemIdx.toInt() }
        }
        subst.items = list
        return subst
    }

    /**
     * Every refund row of the item, unfiltered; both getAllItems and getItemWithDescr pass this
     * list through filterRefunds.
     */
    @Query("SELECT * FROM Refund WHERE ItemId = :id")
    suspend fun getAllRefundsForItem(id: Int): List<RefundWithDescr>

    /**
     * The substance itself plus its ingredients, following SubstanceIngredient from the base
     * substance to the ingredient substances.
     */
    @Query("SELECT * FROM Substance WHERE Id = :id OR Id IN(Select IngredientSubstanceId from SubstanceIngredient where BaseSubstanceId = :id)")
    suspend fun getSubstAndAllSubstIngedientsBySubstId(id: Int): List<Substance>

    /**
     * The reverse direction: the substances with these ids plus every base substance that lists
     * one of them as an ingredient.
     */
    @Query("SELECT * FROM Substance WHERE Id IN (:ids) OR Id IN(Select BaseSubstanceId from SubstanceIngredient where IngredientSubstanceId IN (:ids))")
    suspend fun getAllSubstGroupsBySubstId(ids: List<Int>): List<Substance>

    /**
     * Joins the tradename, substance, form, firm, content and ATC of one item. A second firm or
     * ATC link gives extra rows, and Room builds the item from the first row. Null when no item
     * has this id.
     */
    @Query("SELECT i.Id, i.OldIdx, t.Name, t.NameSuffix, fi.Name AS Firm, fo.Name AS Form, i.DosageProducerText AS Dosage, c.Value AS Content, i.Pack, i.Price, s.Id AS SubstId, s.Name AS SubstName, s.Psycho, a.AtcId FROM Item i LEFT JOIN Tradename t ON t.id = i.TradenameId LEFT JOIN Substance s ON s.Id = i.SubstanceId LEFT JOIN Form fo ON fo.Id = i.FormId LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId LEFT JOIN Content c ON c.Id = i.ContentId LEFT JOIN ItemAtc a ON a.ItemId = i.Id WHERE i.Id = :id")
    suspend fun getItem(id: Int): CustomItem?

    @Query("SELECT * FROM ItemProperty WHERE ItemId = :id")
    suspend fun getItemProperties(id: Int): List<ItemPropertyWithDescr>

    /**
     * The entries of the substance's description of the given kind. The = comparison with a
     * subquery uses only the first matching description.
     */
    @Query("SELECT * FROM DescriptionEntry WHERE DescriptionId = (SELECT Id FROM Description WHERE Id IN(SELECT DescriptionId FROM SubstanceDescription WHERE SubstanceId = :substId) AND KindId = :substKind) ORDER BY EntryKindId")
    suspend fun getSubstDescr(substId: Int, substKind: Int): List<DescriptionEntry>

    /**
     * Ids of all items of a tradename.
     */
    @Query("SELECT Id FROM Item WHERE TradenameId = :id")
    suspend fun getItemsIdForTradenameId(id: Int): List<Int>

    /**
     * Translates an item's OldIdx into its Id.
     */
    @Query("SELECT Id FROM Item WHERE OldIdx = :id")
    suspend fun getItemIdByOldId(id: Int): Int

    /**
     * Chains two lookups: the substance OldIdx becomes its Id, and that Id gives the OldIdx of
     * every item of the substance.
     */
    @Transaction
    suspend fun getItemOldIdBySubstOldId(oldIdx: Int): List<Int> {
        return getSubstIdByOldId(oldIdx).toInt().let {
            this.getItemsOldIdBySubstId(it)
        }
    }

    @Query("SELECT OldIdx FROM Item WHERE SubstanceId = :id")
    suspend fun getItemsOldIdBySubstId(id: Int): List<Int>

    /**
     * LIMIT 1 with a nullable return type: null when no substance has this id.
     */
    @Query("SELECT * FROM Substance WHERE Id = :id LIMIT 1")
    suspend fun getSubstanceById(id: Int): Substance?

    @Query("""
        SELECT * FROM (
                SELECT Id AS _id, Name||' '|| NameSuffix AS name, null as name2, 1 AS type, OldIdx as oldId FROM Tradename
                UNION SELECT Id AS _id, Name AS name, NameIn as name2, 2 AS type, OldIdx as oldId FROM Substance WHERE Name NOT LIKE '% + %'
                UNION SELECT Id AS _id, Name AS name, NamePlural as name2, 3 AS type, Id as oldId FROM PharmaGroup
                UNION SELECT Id AS _id, Code AS name, Name as name2, 4 AS type, OldIdx as oldId FROM Atc)
            WHERE name LIKE :query OR name2 LIKE :query2 ORDER BY LOWER(name) ASC
            """)
    /**
     * type marks the source of each row: 1 tradename, 2 single substance (names containing " + "
     * are left out), 3 pharmacological group, and 4 ATC code with its name in name2. query is
     * matched against name and query2 against name2, so the caller supplies the % wildcards. For
     * groups, oldId is filled from Id. UNION drops duplicate rows, and the results sort by the
     * lowercased name.
     */
    suspend fun getSuggestions(query: String, query2: String): List<MedsSuggestionItem>

    /**
     * All items of a tradename as full entities; getAllItems reads their substance ids.
     */
    @Query("SELECT * FROM Item i WHERE i.TradenameId = :id")
    suspend fun getAllItemsByTradenameId(id: Int): List<Item>

    /**
     * Item ids linked through ItemFirm to a firm's Id (not its OldIdx).
     */
    @Query("SELECT ItemId FROM ItemFirm WHERE FirmId = :id")
    suspend fun getItemsIdForFirmId(id: Int): List<Int>

    /**
     * Takes ATC OldIdx values, not Ids, and returns the OldIdx of every item linked to those ATC
     * entries; DISTINCT keeps each item only once.
     */
    @Query("SELECT OldIdx FROM Item where Id IN (SELECT DISTINCT ItemId FROM ItemAtc WHERE AtcId IN (SELECT Id FROM Atc WHERE OldIdx IN (:ids)))")
    suspend fun getItemsOldIdForAtcGroups(ids: List<Int>): List<Int>

    /**
     * The item's description entries with their display names. The condition d.KindId = dd.KindId
     * pairs each entry only with the definition of its own description's kind, and null contents
     * are skipped. Sorted by kind, then by the definition's OrderNo.
     */
    @Query("""
        SELECT d.KindId as kind, de.Content as content, dd.Name4App as name
            FROM DescriptionEntry de
            LEFT JOIN DescriptionDefinition dd ON dd.EntryKindId = de.EntryKindId
            LEFT JOIN Description d ON d.Id = de.DescriptionId
            WHERE DescriptionId IN (Select DescriptionId From ItemDescription where ItemId = :id) AND de.Content IS NOT NULL AND d.KindId = dd.KindId
            ORDER BY dd.KindId, dd.OrderNo""")
    suspend fun getItemDescr(id: Int): List<CustomItemDescr>

    /**
     * The number of descriptions linked to the substance; getItemWithDescr treats any count above
     * zero as having a description.
     */
    @Query("SELECT COUNT(*) FROM SubstanceDescription WHERE SubstanceId = :id")
    suspend fun hasDesciption(id: Int): Int

    @Transaction
    suspend fun getItemWithDescr(itemId: Int, useOldLegacyId: Boolean): CustomItem? {
        // The log shows the id as passed in, before any legacy id mapping.
        GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
            .i("Get item with description: %d".format(itemId))
        // With useOldLegacyId, the id is first mapped from the item's OldIdx to its Id, and every
        // later query uses the mapped id.
        val id = if (useOldLegacyId)
            this.getItemIdByOldId(itemId).toInt()
        else itemId
        // A missing item ends the lookup with null before any refunds or descriptions are loaded.
        val kursy = this.getItem(id) ?: return null
        // Refunds are read with kursy.id and the rest with id; both come from the same item's Id
        // column, so they name the same item.
        kursy.refunds = filterRefunds(getAllRefundsForItem(kursy.id))
        kursy.properties = this.getItemProperties(id)
        kursy.descriptions = this.getItemDescr(id)

        // Ids of zero or below mean no substance or ATC is linked, so those queries are skipped.
        if (kursy.substId > 0) kursy.substances = this.getSubstAndAllSubstIngedientsBySubstId(kursy.substId)
        if (kursy.atcId > 0) kursy.atc = getAtcById(kursy.atcId)
        // Each substance, both the item's own and its ingredients, gets its flag from a separate
        // count query.
        kursy.substances.forEach {
            it.hasDescription = hasDesciption(it.id).toInt() > 0
        }
        return kursy
    }

    /**
     * Any single item, or null when the Item table is empty.
     */
    @Query("SELECT * FROM Item LIMIT 1")
    suspend fun lookForItems(): Item?

    companion object {
        /**
         * Substances whose items are looked up by the tradename's first word instead of by
         * substance id (see getAllItems); no ids are known.
         */
        val SPECIAL_SUBSTS: List<Int> = emptyList()

        /**
         * Parses the dates of a Decree (ValidFrom, ValidTo); text after the date is ignored.
         */
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /** Lengths of the ATC codes at each level. */
        private val ATC_LEVEL_LENGTHS = listOf(1, 3, 4, 5, 7)
    }
}
