/*
 * Models one toggleable filter option whose type is one of the four companion constants; the
 * comparator inverts selected because false sorts before true.
 */
package pl.mp.library.appbase.custom

import java.util.Comparator

data class FilterItem(
    val id: Int,
    var name: String = "",
    val type: Int = UNSPECIFIED,
    var selected: Boolean = true
) {

    companion object {
        const val UNSPECIFIED = 0
        const val USE_KINDS = 1
        const val USE_SPECS = 2
        const val SPECIAL = 3
        
        // selected items first, then alphabetically by name
        val comparator = Comparator<FilterItem> { o1, o2 -> (!o1.selected).compareTo(!o2.selected) }
            .thenBy { it.name }
    }
}
