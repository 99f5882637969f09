/*
 * Expand listener bound to one RecyclerView and its expandable item manager.
 */
package listeners

import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

/**
 * Scrolls a group that the user expands so that its first rows come into view.
 */
class Factory2(
    private val recyclerView: RecyclerView,
    private val manager: RecyclerViewExpandableItemManager
) : RecyclerViewExpandableItemManager.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        // Expansions made from code are ignored. The first visible child's height, or 0 when none
        // is shown, is the offset given to scrollToGroup.
        if (fromUser) manager.scrollToGroup(groupPosition, recyclerView.getChildAt(0)?.height ?: 0)
    }
}
