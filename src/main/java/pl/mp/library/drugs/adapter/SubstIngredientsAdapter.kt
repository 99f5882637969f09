/*
 * Shows a list of substances as one expandable section: the single group row carries the first
 * substance's name, and each child row shows one substance, in list order. The expandable-adapter
 * base class asks for counts and ids, creates holders from two layouts and binds rows through
 * these methods, all reading the same constructor list. Child rows for described substances
 * navigate to the substance list screen when tapped; the others show a no-description note and
 * ignore taps.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import pl.mp.library.appbase.Utils
import pl.mp.library.drugs.ItemDetailsFragmentDirections
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Substance

import androidx.navigation.Navigation
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

internal class SubstIngredientsAdapter(private val substances: List<Substance>) :
    AbstractExpandableItemAdapter<SubstIngredientsAdapter.SubstGroupViewHolder, SubstIngredientsAdapter.SubstGroupViewHolder>() {

    /**
     * One holder type serves both group and child rows; secondaryText is nullable so a layout
     * without text2 still binds, which is why every use of it goes through ?.
     */
    class SubstGroupViewHolder(var view: View) : AbstractExpandableItemViewHolder(view) {
        var text: TextView = view.findViewById(android.R.id.text1)!!
        var secondaryText: TextView? = view.findViewById(android.R.id.text2)
        var icon: ImageView = view.findViewById(R.id.iv_icon)
    }

    init {
        // Stable ids let the base class keep row identity and expanded state across updates; the
        // group id is fixed at 0 and child ids come from substance ids.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int {
        return 1
    }

    override fun getChildCount(groupPosition: Int): Int {
        return substances.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return substances[childPosition].id.toLong()
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: SubstGroupViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        // Any tap on the group row toggles it, whatever its x/y position or the direction of the
        // change.
        return true
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubstGroupViewHolder {
        val layoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val itemView = layoutInflater!!.inflate(
            R.layout.item_subst_combined,
            parent,
            false
        )
        return SubstGroupViewHolder(itemView)
    }

    override fun onCreateChildViewHolder(
        child: ViewGroup,
        viewType: Int
    ): SubstGroupViewHolder {
        val layoutInflater =
            child.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val itemView = layoutInflater!!.inflate(R.layout.item_simple, child, false)
        return SubstGroupViewHolder(itemView)
    }

    override fun onBindChildViewHolder(
        holder: SubstGroupViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        val substance = substances[childPosition]

        // Child rows get the grey_100 background on every bind, which sets them apart from the
        // group row.
        holder.view.setBackgroundColor(holder.view.context.getColor(R.color.grey_100))

        holder.text.text = Utils.fromHtml(substance.name)

        // Hidden by default so a holder recycled from a row without description stops showing the
        // note; only the else branch turns it back on.
        holder.secondaryText?.visibility = View.GONE

        // Only described substances get a click listener; the else branch clears one left on a
        // recycled holder.
        if (substance.hasDescription) {
            holder.icon.visibility = View.VISIBLE
            holder.view.setOnClickListener{
                val action = ItemDetailsFragmentDirections
                    .actionItemDetailsFragmentToSubstListFragment(substance.id)
                // The controller is looked up from the tapped view, and substance.id is passed as
                // the argument of the list screen.
                Navigation.findNavController(holder.view).navigate(action)
            }
        }
        else {
            holder.icon.visibility = View.GONE
            holder.view.setOnClickListener(null)
            holder.secondaryText?.visibility = View.VISIBLE
            holder.secondaryText?.setText(R.string.no_description)
        }
    }

    override fun onBindGroupViewHolder(
        holder: SubstGroupViewHolder,
        groupPosition: Int,
        viewType: Int
    ) {
        // The group row always shows the first substance, e.g. list [A, B] gives group "A" with
        // children A and B; an empty list throws IndexOutOfBoundsException here.
        val substance = substances[0]

        holder.text.text = Utils.fromHtml(substance.name)
    }
}
