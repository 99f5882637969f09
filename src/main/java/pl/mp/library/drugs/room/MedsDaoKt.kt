package pl.mp.library.drugs.room

import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.custom.CustomItem
import pl.mp.library.drugs.room.model.custom.MedsListItem
import pl.mp.library.drugs.room.model.custom.RefundWithDescr
import pl.mp.library.drugs.room.model.custom.Uni
import java.util.Locale

const val NONE = 0

/**
 * Filter a list of refunds by determining which refunds should be displayed.
 * Refunds are grouped by kindName; where a group holds more than one refund,
 * the ones whose decree is no longer valid are dropped. Refunds with a repeated
 * price are removed, and so are refunds whose decree reports moreThan3Days().
 *
 * @param refundsData List of refunds to be filtered.
 * @return A filtered list of refunds.
 */
fun filterRefunds(refundsData: List<RefundWithDescr>) : List<RefundWithDescr>{
    // Zero or one refund is returned as is; no decree checks are applied to it.
    if (refundsData.size<=1) return refundsData
    val hashMap = LinkedHashMap<String, MutableList<RefundWithDescr>>()
    // Grouping the reversed list means distinctBy keeps the last refund of each price from the
    // input order. The group order follows the last occurrence of each kindName.
    refundsData.reversed().forEach {
        val group = hashMap[it.kindName] ?: ArrayList()
        group.add(it)
        hashMap[it.kindName] = group
    }
    hashMap.forEach { entry ->
        var containsSameRefundName = false
        for (first in entry.value) {
            // Every member of a group shares its kindName, so this is true exactly when the group
            // holds two or more refunds.
            containsSameRefundName = entry.value.count { it.kindName==first.kindName } >1
        }
        val l = entry.value
        val lShort = if (containsSameRefundName)
            l.filterNot { k->k.decree.isValidToInPast() }.toMutableList()
        else l
        // Duplicate prices are removed within each kindName group only, so equal prices in
        // different groups all remain.
        hashMap[entry.key] = lShort.distinctBy { k -> k.refund.price }.toMutableList()
    }
    return hashMap.entries.flatMap { entry ->
        entry.value.filterNot { it.decree.moreThan3Days() }
    }
}

suspend fun MedsDao.countAtcItemsByCode(code: String): Int {
    val atcIds = getAtcIdsByCode(code.trim().toString())
    return countAtcItemsByIds(atcIds).toInt()
}

suspend fun MedsDao.getItemWithDescr(itemId: Int, useOldLegacyId: Boolean): CustomItem? {
    // The log shows the id as passed in, before any legacy id mapping.
    GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
        .i("Get item with description: %d".format(itemId))
    val id = if (useOldLegacyId)
        this.getItemIdByOldId(itemId).toInt()
    else itemId
    // A missing item ends the lookup with null before any refunds or descriptions are loaded.
    val kursy = this.getItem(id) ?: return null
    kursy.refunds = filterRefunds(getAllRefundsForItem(kursy.id))
    kursy.properties = this.getItemProperties(itemId)
    kursy.descriptions = this.getItemDescr(itemId)

    // Ids of zero or below mean no substance or ATC is linked, so those queries are skipped.
    if (kursy.substId > 0) kursy.substances = this.getSubstAndAllSubstIngedientsBySubstId(kursy.substId)
    if (kursy.atcId > 0) kursy.atc = getAtcById(kursy.atcId)
    kursy.substances.forEach {
        it.hasDescription = hasDesciption(it.id).toInt() > 0
    }
    return kursy
}

/**
 * Loads substance groups together with their items; [controller] selects how [id] is interpreted.
 */
suspend fun MedsDao.getAllItems(id: Int, controller: Int): List<Substance> {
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
            val atc = this.getAtcById(id)
            atc?.let { a ->
                val addAtc = Substance().apply {
                    // The ATC code is trimmed for both the label and the lookup. For example, name
                    // "X" with code " A01 " gives "X (A01)".
                    name = a.name+" (${a.code.trim()})"
                    val atcIds = getAtcIdsByCode(a.code.trim().toString())
                    items = getAllItemsByAtcIds(atcIds)
                }
                pharmaGroups = listOf(addAtc)
            }
        }
        // tradename id
        1 -> {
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
        pg.items.forEach { item ->
            item.refunds = filterRefunds(getAllRefundsForItem(item.id))
            item.properties = getItemProperties(item.id)
        }
    }
    return pharmaGroups.filter { it.items.isNotEmpty() }
}

suspend fun MedsDao.getItemOldIdBySubstOldId(oldIdx: Int): List<Int> {
    return getSubstIdByOldId(oldIdx).toInt().let {
        this.getItemsOldIdBySubstId(it)
    }
}
suspend fun MedsDao.getUniList(): List<Uni> {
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
    return items.sortedBy { it.name }
}
suspend fun MedsDao.getDecreeText() : String?{
    // This uses the first decree that is already in force. first() throws if none is.
    val decrees = getDecree().filterNot { it.isValidFromInFuture() }.let {
        it.first() }
    return decrees.name
}
suspend fun MedsDao.getSubstWithOldIdxItems(substId : Int) : Substance? {
    val subst = this.getSubstanceById(substId) ?: return null
    // Only oldIdx is set on each list item, so its other fields keep their defaults.
    val list = this.getItemsOldIdBySubstId(substId).map { itemIdx->
        MedsListItem().apply { oldIdx = itemIdx.toInt() }
    }
    subst.items = list
    return subst
}
