/*
 * Binds each page of a Book as a row showing its HTML title and a chevron. When the book is
 * expanded, the row also shows a color strip and an optional subtitle taken from the page's
 * SUBTITLE property. Before setting the chevron, each bind checks the book database and calls
 * handleInvalidDatabase if it is not valid.
 */
package app.book.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import book.Book
import kotlinx.coroutines.runBlocking
import pl.mp.empendium.R
import androidx.core.text.HtmlCompat
import pl.mp.library.book.room.BookDatabase

class BookTreeAdapter(val book: Book) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A book with null pages shows no rows. The non-null assertion in onBindViewHolder relies on
     * this count being 0 in that case.
     */
    override fun getItemCount() = book.pages?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_book_tree, parent, false)
        return PageViewHolder(this, itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PageViewHolder.
        val pageHolder = holder as PageViewHolder
        val context = pageHolder.titleLabel.context
        val page = book.pages!![position]

        pageHolder.titleLabel.text = HtmlCompat.fromHtml(page.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Views are recycled, so the subtitle is hidden first and shown again only when this page
        // has one.
        pageHolder.subtitleLabel.visibility = View.GONE
        if (book.isExpanded()) {
            pageHolder.colorView.visibility = View.VISIBLE
            pageHolder.colorView.setBackgroundColor(page.color(context))
            // The first property named SUBTITLE supplies the text. Pages without one keep the
            // subtitle hidden.
            if (page.properties?.filter { it.name == "SUBTITLE" }?.isNotEmpty() == true) {
                pageHolder.subtitleLabel.visibility = View.VISIBLE
                pageHolder.subtitleLabel.text = page.properties?.first { it.name == "SUBTITLE" }?.content.toString()
            }
        } else {
            // Collapsed books hide the color strip, and the subtitle stays hidden from the reset
            // above.
            pageHolder.colorView.visibility = View.GONE
        }

        // Checks the book database synchronously before setting the arrow icon
        runBlocking {
            // The chevron is set whether or not the database check fails, after
            // handleInvalidDatabase returns.
            if (!BookDatabase.isValid(pageHolder.colorView.context)) {
                handleInvalidDatabase()
            }
            pageHolder.arrowView.setImageResource(pl.mp.library.appbase.R.drawable.ic_chevron_right_black_24dp)
        }

    }
}
