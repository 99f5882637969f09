/*
 * Shows substances as expandable groups whose children are the medicine entries listed under each
 * substance, and opens a detail screen when a medicine row is tapped. Group and child counts and
 * ids are read from the constructor's substs list on every call. Binding a child fills its text
 * through Utils.fromHtml, shows or hides the optional sections, and looks up a favourite row
 * through the injected dao. A tap is traced back through the wrapping adapters and the expandable
 * manager to a group and child pair, and that child's id becomes the navigation argument.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.util.Objects

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.drugs.ItemsListFragmentDirections
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.custom.MedsListItem

import androidx.navigation.Navigation

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

@Suppress("KDocUnresolvedReference")
class ItemListAdapter(private val context: Context, private val manager: RecyclerViewExpandableItemManager, private val substs: List<Substance>): AbstractExpandableItemAdapter<ItemListAdapter.GroupVH, ItemListAdapter.ItemVH>(),
    KoinComponent {
    /**
     * Injected lazily through Koin, so it is resolved on first access, which is the first child
     * bind; it is used only for the favourite lookup.
     */
    val dao: AppDbDao by inject()

    /**
     * Uses the medicine's own id, so a child keeps its id when rows move. Every entry in a group's
     * items must be a MedsListItem, or this cast throws ClassCastException, as does the one in
     * onBindChildViewHolder. The click handler also calls this to get the navigation argument.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return (substs[groupPosition].items[childPosition] as MedsListItem).id.toLong()
    }

    /**
     * Group ids are just positions, so a group's id changes if substs is reordered.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildCount(groupPosition: Int): Int {
        return substs[groupPosition].items.size
    }

    override fun getGroupCount(): Int {
        return substs.size
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupVH {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_subst_combined, parent, false)
        return GroupVH(Objects.requireNonNull(view))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ItemVH {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_meds, parent, false)
        return ItemVH(Objects.requireNonNull(view))
    }

    /**
     * Every branch below sets both the shown and the hidden state. Holders are recycled, so a row
     * must not inherit visibility, text or background from the medicine it showed before.
     */
    override fun onBindChildViewHolder(holder: ItemVH, groupPosition: Int, childPosition: Int, viewType: Int) {
        val item = substs[groupPosition].items[childPosition] as MedsListItem
        holder.name.text = Utils.fromHtml(item.nameWithSuffix)
        holder.type.text = Utils.fromHtml(item.form.orEmpty())
        holder.pack.text = Utils.fromHtml(item.pack)
        val dosageText = item.dosageText
        // A null or empty dosage hides the value and its label view together.
        if (dosageText.isNullOrEmpty()) {
            holder.dosage.visibility = View.GONE
            holder.dosageText.visibility = View.GONE
        } else {
            holder.dosage.visibility = View.VISIBLE
            holder.dosageText.visibility = View.VISIBLE
            holder.dosage.text = Utils.fromHtml(dosageText)
        }
        if (item.allPrices.isEmpty()) {
            holder.price.visibility = View.GONE
            holder.priceText.visibility = View.GONE
        } else {
            holder.price.visibility = View.VISIBLE
            holder.priceText.visibility = View.VISIBLE
            holder.price.text = Utils.fromHtml(item.allPrices)
        }
        // INVISIBLE rather than GONE keeps the promo accent's space, so promoted and ordinary rows
        // lay out alike. The background is reset to transparent for the same recycling reason.
        if (item.promo) {
            holder.promo.visibility = View.VISIBLE
            holder.view.setBackgroundColor(this.context.getColor(R.color.promoted_item_bg))
        } else {
            holder.promo.visibility = View.INVISIBLE
            holder.view.setBackgroundColor(Color.TRANSPARENT)
        }
        // The legend is passed through appendPsychoSuffix and the result is shown; an empty result
        // hides the legend view.
        var legend = item.legendText
        legend = item.appendPsychoSuffix(this.context, legend)
        holder.legned.visibility = if (legend.isEmpty()) View.GONE else View.VISIBLE
        holder.legned.text = legend
        // The favourite lookup runs to completion before binding continues, so the star icon is
        // visible exactly when getFav returns a row for this item id.
        val fav = runBlocking {
            dao.getFav(item.id, 1)
        }
        if (fav == null) holder.icon.visibility = View.GONE else holder.icon.visibility = View.VISIBLE
    }

    /**
     * Substances with no medicines stay in the list but are drawn at 60% opacity without the icon.
     * Alpha is set back to 1 otherwise, because holders are recycled.
     */
    override fun onBindGroupViewHolder(holder: GroupVH, groupPosition: Int, viewType: Int) {
        val s = substs[groupPosition]
        holder.text.text = Utils.fromHtml(s.name)
        val list = s.items
        if (list.isNotEmpty()) {
            holder.view.alpha = 1f
            holder.icon.visibility = View.VISIBLE
        } else {
            holder.view.alpha = 0.6f
            holder.icon.visibility = View.GONE
        }
    }

    /**
     * Returning true lets a tap on any group row expand or collapse it.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: GroupVH, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return true
    }

    /**
     * Holds the child row's views and handles taps on the whole row. dosageText and priceText are
     * label views that are shown or hidden together with dosage and price.
     */
    inner class ItemVH(itemView: View) : AbstractExpandableItemViewHolder(itemView), View.OnClickListener {
        var view: View = itemView
        var name: TextView
        var legned: TextView
        var type: TextView
        var packText: TextView
        var pack: TextView
        var dosageText: TextView
        var dosage: TextView
        var priceText: TextView
        var price: TextView
        var icon: ImageView
        var promo: View

        init {
            legned = itemView.findViewById(R.id.tv_legend)
            name = itemView.findViewById(R.id.tv_name)
            type = itemView.findViewById(R.id.tv_type)
            packText = itemView.findViewById(R.id.tv_packText)
            pack = itemView.findViewById(R.id.tv_pack)
            dosageText = itemView.findViewById(R.id.tv_dosageText)
            dosage = itemView.findViewById(R.id.tv_dosage)
            priceText = itemView.findViewById(R.id.tv_priceText)
            price = itemView.findViewById(R.id.tv_price)
            icon = itemView.findViewById<ImageView>(R.id.star_button)
            promo = itemView.findViewById(R.id.promo_accent)
            // The listener is set on the root view, so a tap anywhere on the row reaches onClick.
            view.setOnClickListener(this)
        }

        /**
         * Maps the tapped view back to this adapter's data in steps. It finds the holder, then the
         * holder's position in the RecyclerView's outer adapter. WrapperAdapterUtils turns that
         * into this adapter's flat position, and the expandable manager turns it into a packed
         * group and child position.
         */
        override fun onClick(v: View) {
            val view = RecyclerViewAdapterUtils.getParentRecyclerView(v)
            val holder = view?.findContainingItemView(v)?.let { view.getChildViewHolder(it) }
            val adapterPosition = holder?.adapterPosition
            // NO_POSITION (-1) means the holder has no current adapter position, so the tap is
            // dropped.
            if (adapterPosition == -1) return
            val position = view?.adapter?.let { adapter ->
                WrapperAdapterUtils.unwrapPosition(adapter, this@ItemListAdapter, adapterPosition!!)
            }
            // Example: a packed value of (2 shl 32) or 5 gives groupPosition 5 and childPosition
            // 2.
            val packedPosition = manager.getExpandablePosition(position!!)
            // low 32 bits hold the group position, high 32 bits the child position
            val groupPosition = packedPosition.toInt()
            val childPosition = (packedPosition shr 32).toInt()
            // The medicine id, not a list position, is passed as the argument to the details
            // destination.
            val id_ = getChildId(groupPosition, childPosition).toInt()
            val directions = ItemsListFragmentDirections.actionItemsListFragmentToItemDetailsFragment(id_)
            Navigation.findNavController(this.view).navigate(directions)
        }
    }

    /**
     * Group header views: the substance name goes in text1, and the icon is shown only for
     * non-empty groups.
     */
    inner class GroupVH(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        var text: TextView = itemView.findViewById(android.R.id.text1)
        var icon: ImageView = itemView.findViewById(R.id.iv_icon)
        var view: View = itemView
    }
}
