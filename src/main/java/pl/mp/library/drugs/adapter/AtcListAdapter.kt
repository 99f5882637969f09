/*
 * Shows a flat list of Atc entries, each row rendering the entry's name as HTML next to its code,
 * and reports taps to the supplied handler by list position, so the caller must look up the Atc
 * itself.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Atc

class AtcListAdapter(private val context: Context, private val objects: List<Atc>,
                     private val listener: SimpleRecyclerViewAdapter.SimpleAdapterClickHandler) : RecyclerView.Adapter<AtcListAdapter.Item>() {

    inner class Item(var view: View) : RecyclerView.ViewHolder(view) {
        var tv1: TextView = view.findViewById(R.id.tv_singleline_text)
        var tvCode: TextView = view.findViewById(R.id.tv_code)
    }

    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.tv1.text = Utils.fromHtml(objects[position].name)
        holder.tvCode.text = objects[position].code
        // The handler gets the bound position, not the Atc, so it has to index the same list that
        // was passed to this adapter.
        holder.view.setOnClickListener { listener.onClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Item(LayoutInflater.from(context).inflate(R.layout.item_atc, parent, false))
}
