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




