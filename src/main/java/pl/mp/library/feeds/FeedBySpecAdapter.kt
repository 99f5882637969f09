/*
 * Shows feeds in an expandable list with one group per spec and each feed as a child, and opens
 * the feed's details when a child is tapped. The constructor does all the grouping. It loads the
 * spec names, buckets feeds by spec id into a SparseArray, and builds a name-sorted list of specs
 * that maps each group index to its bucket. The bind and count methods, and the click handler,
 * read the buckets through that mapping.
 */
package pl.mp.library.feeds

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import co.touchlab.kermit.Logger
import coil.ImageLoader
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import coil.request.ImageRequest
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.network.user.SpecDescription

/**
 * groupLayout and itemLayout must contain R.id.tv_title. actionId is the navigation action run
 * when a child is clicked.
 */
internal class FeedBySpecAdapter(private val exaMgr: RecyclerViewExpandableItemManager,
								 private val ctx: Context,
								 feeds: List<Feed>,
								 private val groupLayout: Int,
								 private val itemLayout: Int,
								 private val actionId: Int,
								 sortItems: Boolean = false) : AbstractExpandableItemAdapter<FeedBySpecAdapter.GroupViewHolder, FeedBySpecAdapter.ChildViewHolder>(), KoinComponent {

	private val dao: AppDbDao by inject()
	/**
	 * runBlocking blocks the constructing thread until the DAO query returns, and a null result
	 * becomes an empty list.
	 */
	private var specNames = runBlocking { dao.getAllSpecs() }.orEmpty()
	/**
	 * Maps a spec id to the feeds tagged with it. A feed with several specs sits in several lists.
	 */
	private val feedsBySpecs = SparseArray<MutableList<Feed>>()
	/**
	 * Holds exactly one entry per key of feedsBySpecs, so each group index resolves to an existing
	 * bucket.
	 */
	private val sortedSpecNames = mutableListOf<SpecDescription>()

	init {
		setHasStableIds(true)

		// Fall back to the spec list bundled in the base lib resources
		if(specNames.isEmpty()) {
			GlobalContext.get().get<Logger>().w("Empty DB specs list")

			val specIds = ctx.resources.getStringArray(pl.mp.library.appbase.R.array.specs_id)
			val specNames = ctx.resources.getStringArray(pl.mp.library.appbase.R.array.specs_name)
			val res = ArrayList<SpecDescription>()
			for(i in specIds.indices)
				// The two arrays are read in parallel by index. A non-numeric id makes toInt
				// throw.
				res.add(SpecDescription(specIds[i].toInt(), specNames[i], null))
			this.specNames = res
		}

		for(feed in feeds)
			// A feed whose specs is null is left out of every group.
			feed.specs?.forEach { specId ->
				var feedsForSpec = feedsBySpecs.get(specId.toInt())
				if(feedsForSpec == null) {
					feedsForSpec = mutableListOf()
					feedsBySpecs.put(specId.toInt(), feedsForSpec)
				}
				feedsForSpec.add(feed)
			}

		for(idx in 0 until feedsBySpecs.size()) {
			// This reads the property specNames, not the resource array declared inside the if
			// block.
			val sd = specNames.firstOrNull { it.id == feedsBySpecs.keyAt(idx) }
			if(sd == null)
				// Spec ids that are not in the names list are still shown, under the fixed label
				// "Inne".
				sortedSpecNames.add(SpecDescription(feedsBySpecs.keyAt(idx), "Inne"))
			else
				sortedSpecNames.add(sd)
		}

		if(sortedSpecNames.size > 1)
			sortedSpecNames.sortBy { it.name }

		if(sortItems) {
			for(idx in 0 until feedsBySpecs.size()) {
				val feeds = feedsBySpecs.valueAt(idx)

				if(feeds.size > 1)
					// The sort happens in place, so each group's children are ordered by title.
					feeds.sortBy { it.title }

				feedsBySpecs.setValueAt(idx, feeds)
			}
		}
	}

	private fun getSpecIdByGroupIndex(groupIdx: Int) = sortedSpecNames[groupIdx].id

	/**
	 * The !! holds because every spec id in sortedSpecNames came from a key of feedsBySpecs.
	 */
	override fun getChildCount(groupPosition: Int) = feedsBySpecs[getSpecIdByGroupIndex(groupPosition)]!!.size

	override fun getChildId(groupPosition: Int, childPosition: Int) = feedsBySpecs[getSpecIdByGroupIndex(groupPosition)]!![childPosition].id.toLong()

	override fun getGroupCount() = feedsBySpecs.size()

	override fun getGroupId(groupPosition: Int) = feedsBySpecs.keyAt(groupPosition).toLong()

	override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int) = ChildViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

	override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(LayoutInflater.from(parent.context).inflate(groupLayout, parent, false))

	override fun onBindChildViewHolder(holder: ChildViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
		val item = feedsBySpecs[getSpecIdByGroupIndex(groupPosition)]!![childPosition]

		holder.tvTitle.text = Utils.fromHtml(item.title.orEmpty())

		if(holder.ivPic != null) {
			// The view is hidden for an empty thumbnail and shown again otherwise, so a
			// recycled holder matches the item it is bound to.
			if(TextUtils.isEmpty(item.thumbnail))
				holder.ivPic.visibility = View.GONE
			else
				holder.ivPic.visibility = View.VISIBLE

			// The request carries the thumbnail even when it is empty, and the image is loaded
			// straight into ivPic.
			val req = ImageRequest.Builder(holder.itemView.context).data(item.thumbnail).target(holder.ivPic).build()
			ImageLoader.Builder(holder.itemView.context).build().enqueue(req)
		}
	}

	override fun onBindGroupViewHolder(holder: GroupViewHolder, groupPosition: Int, viewType: Int) {
		holder.tvTitle.text = sortedSpecNames[groupPosition].name
	}

	/**
	 * Every group can expand or collapse, wherever it is touched.
	 */
	override fun onCheckCanExpandOrCollapseGroup(holder: GroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean) = true

	/* **********************************************************************************************
	 * Group vh
	 */
	inner class GroupViewHolder(v: View): AbstractExpandableItemViewHolder(v) {
		var tvTitle: TextView = v.findViewById(R.id.tv_title)
	}

	/* **********************************************************************************************
	 * Child vh
	 */
	inner class ChildViewHolder(v: View): AbstractExpandableItemViewHolder(v), View.OnClickListener {
		val tvTitle: TextView = v.findViewById(R.id.tv_title)
		/**
		 * This is nullable so that item layouts without an iv_pic view still work, and binding
		 * then skips the image.
		 */
		val ivPic: ImageView? = v.findViewById(R.id.iv_pic)

		init {

			v.setOnClickListener(this@ChildViewHolder)
		}

		override fun onClick(v: View) {
			val rv: RecyclerView?     = RecyclerViewAdapterUtils.getParentRecyclerView(v)
			val vh  = rv?.findContainingViewHolder(v)
			val pos = vh?.adapterPosition

			if(pos != RecyclerView.NO_POSITION) {
				// This turns the position in the wrapping adapter into this adapter's flat
				// position, which the expandable manager then decodes.
				val posComp = WrapperAdapterUtils.unwrapPosition(rv?.adapter!!, this@FeedBySpecAdapter, pos!!)
				val ids     = exaMgr.getExpandablePosition(posComp)
				// Group index in the low 32 bits, child index in the high 32 bits
				val posG    = (ids and 0xffffffffL).toInt()
				// For example, ids = (2L shl 32) or 5 gives group 5 and child 2.
				val posC    = (ids ushr 32).toInt()
				val feed    = feedsBySpecs[getSpecIdByGroupIndex(posG)]!![posC]

				// The view's context must be a FeedDisplay, or the cast throws ClassCastException.
				val act  = (v.context as FeedDisplay).config.ui
				val args = FeedDetailsFragmentArgs(feed, act).toBundle()

				// The feed and the UI config go as bundled FeedDetailsFragmentArgs with the action
				// given to the constructor.
				Navigation.findNavController(v).navigate(actionId, args)
			}
		}
	}
}
