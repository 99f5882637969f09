/*
 * Displays a list of title and text pairs in a RecyclerView, one row per pair, with both strings
 * rendered through Utils.fromHtml.
 */
package pl.mp.library.drugs.adapter

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Objects

import pl.mp.library.appbase.Utils
import pl.mp.library.drugs.R

class ItemPropertiesAdapter(private val context: Context, objects: List<Pair<String, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * The same list is read on every count and bind, and the adapter itself never modifies it.
     */
    private val objects: List<Pair<String, String>>

    init {
        this.objects = objects
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder made by onCreateViewHolder is an Item and
        // this cast holds.
        val item = holder as Item
        item.tv1.text = Utils.fromHtml(objects[position].first)
        item.tv2.text = Utils.fromHtml(objects[position].second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_property, parent, false)
        return Item(Objects.requireNonNull(view))
    }

    /**
     * tv1 takes the pair's first value as the title, and tv2 takes the second as its text.
     */
    inner class Item(view: View) : RecyclerView.ViewHolder(view) {
        var tv1: TextView
        var tv2: TextView

        init {
            tv1 = view.findViewById(R.id.tv_title)
            tv2 = view.findViewById(R.id.tv_text)
        }
    }
}
