/*
 * Lists Uni items by their formatted name and reports taps by position to the click handler. It
 * also acts as the fast-scroll popup text provider, so dragging the scroller shows the initial
 * letter of the item at that position.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.custom.Uni

import me.zhanghai.android.fastscroll.PopupTextProvider

internal class UniListAdapter(private val context: Context?,
                              private val objects: List<Uni>,
                              private val listener: SimpleRecyclerViewAdapter.SimpleAdapterClickHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PopupTextProvider {

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates Item.
        val item = holder as Item
        item.tv1.text = objects[position].getFormattedName()
        // Rebinding replaces the listener, so a recycled view reports the position it currently
        // shows rather than the one it showed first.
        item.view.setOnClickListener{ listener.onClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_simple_text, parent, false)
        return Item(view)
    }

    inner class Item(var view: View) : RecyclerView.ViewHolder(view) {
        var tv1: TextView = view.findViewById(R.id.tv_singleline_text)
    }

    // Upper-cased first letter of the item's name
    override fun getPopupText(view: View, position: Int): CharSequence {
        // The popup reads the raw name rather than getFormattedName(), so the letter follows name
        // even where the displayed text differs.
        val name = objects[position].name
        // An empty name throws NoSuchElementException; for example "abc" gives "A".
        // Locale.ROOT keeps the upper-casing the same on every device locale.
        return name.first().toString().uppercase(Locale.ROOT)
    }
}
