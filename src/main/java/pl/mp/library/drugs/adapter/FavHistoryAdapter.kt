/*
 * Builds a two-group expandable list where group 0 holds recent history entries and group 1 holds
 * favourites, both loaded once from the injected AppDbDao while the adapter is constructed. The
 * expandable item manager wraps this adapter, so the RecyclerView works with flattened positions
 * that mix group headers and children. Each child row handles its own click: it maps the tapped
 * flat position back to a group and child, reads that entry's id through getChildId and opens
 * SearchActivity with a URI carrying the id.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.touchlab.kermit.Logger

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav
import pl.mp.library.appbase.local.History
import pl.mp.library.drugs.R
import pl.mp.library.drugs.SearchActivity

class FavHistoryAdapter(
		private val context: Context,
		private val manager: RecyclerViewExpandableItemManager
) : AbstractExpandableItemAdapter<FavHistoryAdapter.GroupVH, FavHistoryAdapter.ItemVH>(), KoinComponent {
	override fun getGroupCount() = 2

	/**
	 * Must stay above the two list properties, because property initializers run in declaration
	 * order and theirs call dao.
	 */
	private val dao: AppDbDao by inject()

	/**
	 * Blocks the constructing thread until the query returns. Keeps at most the first 10 rows the
	 * DAO returns and then reverses them: rows a to l give j, i, and so on down to a. A null
	 * result gives an empty group.
	 */
	private val historyItems: List<History> = runBlocking {
		(dao.getHistory(1)?.take(10) ?: listOf()).asReversed()
	}

	private val favItems: List<Fav> = runBlocking {
		// Only favourites of type 1 are requested, and a null result gives an empty group.
		dao.getAllFavsByType(1).orEmpty()
	}

	/**
	 * Group 0 maps to historyItems and group 1 to favItems. getChildId and onBindChildViewHolder
	 * repeat this mapping, so all three must change together.
	 */
	override fun getChildCount(groupPosition: Int) = when(groupPosition) {
		0 -> historyItems.size
		1 -> favItems.size
		else -> 0
	}

	override fun onBindGroupViewHolder(holder: GroupVH, position: Int, viewType: Int) {
		holder.text.text = if (position == 0) "Historia" else "Ulubione"
		holder.icon.setImageResource(if (position == 0) R.drawable.ic_history_black_24dp else R.drawable.ic_star_border_black_24dp)
	}

	override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

	/**
	 * Uses the stored entity id as the child's id. The click handler reads it again to build the
	 * details URI.
	 */
	override fun getChildId(groupPosition: Int, childPosition: Int): Long {
		return when (groupPosition) {
			0 -> historyItems[childPosition].id
			1 -> favItems[childPosition].id
			else -> 0
		}.toLong()
	}

	override fun onBindChildViewHolder(holder: ItemVH, groupPosition: Int, childPosition: Int, viewType: Int) {
		if (groupPosition == 0) {
			val item = historyItems[childPosition]
			holder.text1.text = item.name
			// INVISIBLE keeps the label's space in the row, unlike GONE.
			holder.text2.visibility = View.INVISIBLE
		} else {
			// Recycled holders may still carry INVISIBLE or GONE from an earlier bind, so
			// visibility is reset here first.
			holder.text2.visibility = View.VISIBLE
			val item = favItems[childPosition]
			holder.text1.text = item.name
			// Type 1 shows the short_drugs label and type 2 shows short_subst. Any other type
			// hides the label with GONE, which removes its space.
			when(item.type) {
				1 -> holder.text2.setText(R.string.short_drugs)
				2 -> holder.text2.setText(R.string.short_subst)
				else -> holder.text2.visibility = View.GONE
			}
		}
	}

	override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int) =
		ItemVH(LayoutInflater.from(context).inflate(R.layout.item_right_text, parent, false))

	override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int) =
		GroupVH(LayoutInflater.from(context).inflate(R.layout.item_left_icon, parent, false))

	/**
	 * Every header tap is allowed to expand or collapse its group.
	 */
	override fun onCheckCanExpandOrCollapseGroup(holder: GroupVH, groupPosition: Int, x: Int, y: Int,
	                                             expand: Boolean) = true

	inner class GroupVH(var view: View) : AbstractExpandableItemViewHolder(view) {
		var text: TextView = view.findViewById(R.id.tv_text)
		var icon: ImageView = view.findViewById(R.id.iv_icon)
	}

	inner class ItemVH(var view: View) : AbstractExpandableItemViewHolder(view), View.OnClickListener {
		var text1: TextView = view.findViewById(R.id.text1)
		var text2: TextView = view.findViewById(R.id.text2)

		init {
			view.setOnClickListener(this)
		}

		override fun onClick(v: View) {
			val rv = RecyclerViewAdapterUtils.getParentRecyclerView(v)
			// Finds the holder of the row that contains the tapped view and reads its position in
			// the outermost adapter.
			val pos: Int? = rv?.findContainingItemView(v)?.let { rv.getChildViewHolder(it) }?.adapterPosition
			if (pos == RecyclerView.NO_POSITION) {
				return
			}

			// Translate the wrapped adapter position into group and child positions
			val flatPos = WrapperAdapterUtils.unwrapPosition(rv?.adapter!!, this@FavHistoryAdapter, pos!!)
			// With both groups expanded and three history items, flat positions are 0 for the
			// history header, 1 to 3 for history entries, 4 for the favourites header and 5 for
			// the first favourite, so 5 unpacks to group 1, child 0.
			val expandablePos = manager.getExpandablePosition(flatPos)
			val groupPos = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePos)
			val childPos = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePos)
			val itemId = getChildId(groupPos, childPos).toInt()

			val logger = GlobalContext.get().get<Logger>().withTag(ItemVH::class.simpleName ?: "Unknown")
			logger.d(String.format("Show item details: %s", itemId))
			val intent = Intent(context, SearchActivity::class.java)
			// The id from getChildId goes into the URI, and SearchActivity is started from the
			// adapter's context.
			intent.data = Uri.parse("empbook://medsiteminfo/id=$itemId")
			context.startActivity(intent)
		}
	}
}
