/*
 * Renders medicine search suggestions from a Cursor, one row per suggestion with two names and a
 * short type label. getCursorFromData turns a list of MedsSuggestionItem into a MatrixCursor whose
 * column names match the ones bindView reads, so the two must keep the same names. CursorAdapter
 * calls newView to inflate a row and bindView to fill it from the current cursor row.
 */
package pl.mp.library.drugs.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cursoradapter.widget.CursorAdapter

import pl.mp.library.appbase.Utils
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.custom.MedsSuggestionItem

class MedsSuggestionsAdapter(context: Context, cursor: Cursor, autoRequery: Boolean) : CursorAdapter(context, cursor, autoRequery) {
    private var layoutInflater: LayoutInflater

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * getColumnIndex returns -1 for a missing column, which this lint check flags. The columns
     * read here exist in every cursor built by getCursorFromData.
     */
    @SuppressLint("Range")
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val name2 = cursor.getString(cursor.getColumnIndex("name2"))
        val type = cursor.getInt(cursor.getColumnIndex("type"))
        (view.findViewById<View>(R.id.text1) as TextView).text = Utils.fromHtml(name ?: "")
        (view.findViewById<View>(R.id.text2) as TextView).text = Utils.fromHtml(name2 ?: "")
        val tv = view.findViewById<View>(R.id.text3) as TextView
        // Types 1 to 4 each select a short label; any other value sets no text on text3.
        when (type) {
            1 -> tv.setText(R.string.short_drugs)
            2 -> tv.setText(R.string.short_subst)
            3 -> tv.setText(R.string.short_group)
            4 -> tv.setText(R.string.atc)
        }
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.item_meds_suggestion, parent, false)
    }

    companion object {
        fun getCursorFromData(items: List<MedsSuggestionItem>): Cursor {
            // CursorAdapter requires a column named _id, so it is included alongside the columns
            // bindView reads.
            val cursor = MatrixCursor(arrayOf("_id", "name", "name2", "type", "oldId"))
            for (item in items) {
                val _id = item._id
                val name = item.name
                val name2 = item.name2
                val type = item.type
                val oldId = item.oldId
                // A null name2 is stored as an empty string, while the other values are stored as
                // given.
                cursor.addRow(arrayOf<Any>(_id, name, name2 ?: "", type, oldId))
            }
            return cursor
        }
    }
}
