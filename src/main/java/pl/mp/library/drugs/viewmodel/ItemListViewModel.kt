/*
 * query loads substance groups on the IO dispatcher, sorts them, marks promoted items and posts
 * the result. After that, sort, reset and the chip listeners rework allGroups in place and publish
 * a filtered copy through list. allGroups and filters are the shared state, and filters holds the
 * very sets the chip listeners edit. applyFilters rebuilds the visible list from both, so any
 * change to sorting or chips must end in applyFilters or reset to reach observers.
 */
package pl.mp.library.drugs.viewmodel

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.drugs.ItemsListFragmentArgs
import pl.mp.library.drugs.databinding.ItemChipFilterBinding
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.custom.MedsListItem

/**
 * Items of one tradename, substance, pharmacological group or ATC code, grouped by substance, with
 * sorting, chip filters and the promoted item.
 */
class ItemListViewModel(private val medsDao: MedsDao) : ViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, which happens in markPromo during query.
     */
    private val highlightedDao: HighlightedDao by inject()

    /** The groups as loaded, before filtering. */
    private var allGroups: List<Substance> = emptyList()

    /** The checked chip texts per filter category (1 form, 2 dosage, 3 pack, 4 availability). */
    private val filters = HashMap<Int, MutableSet<String>>()

    val list: LiveData<List<Substance>>
        get() = groups
    private val groups = MutableLiveData<List<Substance>>()

    /** Per group: its index when it holds the item asked for, else -1. */
    val itemPosition = MutableLiveData<List<Int>>()

    val promoData: LiveData<Highlighted?>
        get() = promo
    private val promo = MutableLiveData<Highlighted?>()

    /**
     * Not reset by query, so a new query reuses the last chosen sort.
     */
    var lastSortType = 0

    /**
     * The Bundle must hold ItemsListFragmentArgs. All database reads and the promo lookup run off
     * the main thread, and results are published with postValue.
     */
    fun query(activity: Activity, args: Bundle) {
        val params = ItemsListFragmentArgs.fromBundle(args)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // An old id is turned into the current one for tradenames and substances
                val id = when {
                    // A non-positive oldId means the id passed in is already the current one.
                    params.oldId <= 0 -> params.id
                    params.type == 1 -> medsDao.getTradenameIdByOldId(params.oldId)
                    params.type == 2 -> medsDao.getSubstIdByOldId(params.oldId)
                    else -> params.id
                }
                allGroups = medsDao.getAllItems(id, params.type)
                filters.clear()
                sortGroups()
                markPromo(activity)
                // Posts allGroups itself, unfiltered, because filters were just cleared.
                groups.postValue(allGroups)
                if (params.type == 1) {
                    // For example, with three groups where only the second holds an item of this
                    // tradename, the result is [-1, 1, -1]. For other types, itemPosition keeps
                    // its previous value.
                    itemPosition.postValue(allGroups.mapIndexed { index, group ->
                        if (group.items.any { it.tradenameId == id }) index else -1
                    })
                }
            }
        }
    }

    /** Clears every filter and shows all items again. */
    fun reset() {
        filters.clear()
        allGroups.forEach { group -> group.items.forEach { it.show = true } }
        // Uses setValue rather than postValue, so reset must run on the main thread.
        groups.value = allGroups
    }

    /** Sorts the items of each group: 0 name, 1 form, 2 dosage, 3 price (see the sort dialog). */
    fun sort(which: Int) {
        lastSortType = which
        sortGroups()
        // Filtering again after sorting rebuilds the visible copies from the newly ordered items.
        applyFilters()
    }

    private fun sortGroups() {
        val comparator: Comparator<MedsListItem> = when (lastSortType) {
            1 -> compareBy({ it.form ?: "" }, { it.dosageUnified4Order }, { it.pack })
            2 -> compareBy({ it.dosageUnified4Order }, { it.pack })
            3 -> compareBy({ it.price }, { it.nameWithSuffix })
            else -> compareBy({ it.nameWithSuffix }, { it.order }, { it.form ?: "" }, { it.dosageUnified4Order }, { it.pack })
        }
        // Each group's item list is replaced with a new sorted list rather than sorted in place.
        allGroups.forEach { it.items = it.items.sortedWith(comparator) }
    }

    /**
     * Fills [chipGroup] with one checkable chip per distinct value of the [category] among the
     * loaded items; checking a chip shows only the items with a checked value.
     */
    fun addChipViews(chipGroup: ChipGroup, category: Int) {
        // Clearing first lets the group be refilled on every call without duplicate chips.
        chipGroup.removeAllViews()
        val inflater = LayoutInflater.from(chipGroup.context)
        // The set is shared with filters, so the listener below edits the live filter state
        // directly.
        val checked = filters.getOrPut(category) { mutableSetOf() }
        // Values come from all loaded items, hidden ones included. Blank values are dropped, and
        // the rest are deduplicated and sorted alphabetically.
        allGroups.flatMap { it.items }.map { filterValue(it, category) }
            .filter { it.isNotEmpty() }.distinct().sorted().forEach { value ->
                val chip = ItemChipFilterBinding.inflate(inflater, chipGroup, false).root
                chip.text = value
                chip.isCheckable = true
                chip.isChecked = checked.contains(value)
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checked.add(value) else checked.remove(value)
                    applyFilters()
                }
                chipGroup.addView(chip)
            }
    }

    private fun filterValue(item: MedsListItem, category: Int): String = when (category) {
        // The text is trimmed so an item's value matches the chip text built from the same call.
        1 -> item.shortForm().toString().trim()
        2 -> item.shortDosage().toString().trim()
        3 -> item.shortPack().toString().trim()
        else -> item.legendText
    }

    /**
     * An item stays visible only if it passes every category. Within one category any checked
     * value passes, and an empty set passes everything. For example, form {tablet} with an empty
     * dosage set shows every tablet.
     */
    private fun applyFilters() {
        allGroups.forEach { group ->
            group.items.forEach { item ->
                item.show = filters.all { (category, values) ->
                    values.isEmpty() || values.contains(filterValue(item, category))
                }
            }
        }
        // Groups left with no visible item are dropped, and each copy takes the original group's
        // id explicitly.
        groups.value = allGroups.mapNotNull { group ->
            val shown = group.items.filter { it.show }
            if (shown.isEmpty()) null else group.copy(items = shown).also { it.id = group.id }
        }
    }

    /** Marks the items of the firms of the first matching promotion and keeps that promotion. */
    private fun markPromo(activity: Activity) {
        // Runs inside query on the IO dispatcher, hence the postValue below.
        val items = allGroups.flatMap { it.items }
        @Suppress("DEPRECATION")
        val highlighted = highlightedDao.getPromoItems(1, activity.applicationContext).firstOrNull { h ->
            items.any { h.companyList.contains(it.firmId) }
        }
        // Every item's flag is rewritten, so when no promotion matches, all flags become false.
        items.forEach { it.promo = highlighted != null && highlighted.companyList.contains(it.firmId) }
        promo.postValue(highlighted)
    }

    /**
     * The expandable position of the first promoted item, packed as the expandable item manager
     * does: the child index in the high 32 bits, the group index in the low 32 bits; 0 if none.
     */
    fun calculateScrollPositionForPromoItem(): Long {
        // Reads the filtered list, so a promoted item hidden by a chip is skipped; with no value
        // yet, the method returns 0.
        list.value?.forEachIndexed { groupIndex, group ->
            val childIndex = group.items.indexOfFirst { it.promo }
            if (childIndex >= 0) {
                // For example, child 5 in group 2 gives (5 shl 32) or 2 = 21474836482. The first
                // child of the first group also packs to 0.
                return (childIndex.toLong() shl 32) or (groupIndex.toLong() and 0xffffffffL)
            }
        }
        return 0L
    }
}
