/*
 * Displays each DescriptionDefinition's name4App as a single line of text and reports taps to the
 * supplied click handler by adapter position, leaving it to the handler to map that position back
 * to an item.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.DescriptionDefinition

internal class SubstListAdapter(private val context: Context?,
                       private val objects: List<DescriptionDefinition>,
                       private val listener: SimpleRecyclerViewAdapter.SimpleAdapterClickHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns Item.
        val item = holder as Item
        item.tv1.text = objects[position].name4App
        // Each bind replaces the previous listener, so a recycled view reports the position it now
        // shows, e.g. a view rebound at position 5 reports 5.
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
}
