/*
 * Shows search suggestion rows from a cursor that has SearchManager's SUGGEST_COLUMN_TEXT_1 and
 * TEXT_2 columns. newView inflates item_suggestions for each new row view, and bindView fills
 * reused views. The false flag passed to CursorAdapter turns off automatic requery.
 */
package pl.mp.library.appbase.db

import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.core.text.parseAsHtml
import pl.mp.library.appbase.R

class SimpleSuggestionsAdapter constructor(
        context: Context, cursor: Cursor
) : CursorAdapter(context, cursor, false) {

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Both columns are rendered as HTML, so markup such as <b> in the suggestion text shows as
     * styling. The inflated layout must contain android.R.id.text1 and android.R.id.text2.
     */
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val col1Idx = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
        val col2Idx = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)

        val text1 = cursor.getString(col1Idx)
        val text2 = cursor.getString(col2Idx)

        val title = view.findViewById<TextView>(android.R.id.text1)
        title.text = text1.parseAsHtml()
        val subtitle = view.findViewById<TextView>(android.R.id.text2)
        subtitle.text = text2.parseAsHtml()
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.item_suggestions, parent, false)
    }

}
