/*
 * Book chapter model over BookPageBase. It exposes its children as the Book pages and items, and
 * passes titles and HTML through the base class.
 */
package model

import androidx.fragment.app.FragmentActivity
import app.book.ui.BookPageBase
import book.AnchorRecord
import book.Book
import book.BookNode

/**
 * A chapter of the open book: its HTML content, or, when it has none, the list of its child
 * chapters.
 */
class Page : BookPageBase(), Book {
    var id: Int = 0
    var name: String = ""
    var content: String? = null
    var chapter: String? = null
    var children: List<BookNode>? = null
    var breadcrumbs: List<String> = emptyList()
    var related: List<AnchorRecord> = emptyList()

    override val pages: List<BookNode>? get() = children
    /**
     * pages stays null for a chapter without children, while items gives an empty list.
     */
    override val items: List<BookNode> get() = children ?: emptyList()

    /** Rows show their colour bar and subtitle when a child has properties. */
    override fun isExpanded(): Boolean = children?.any { !it.properties.isNullOrEmpty() } == true

    /** Child links are left out when the page lists its children in its own content. */
    fun hidesChildLinks(): Boolean = references?.any { it.name == "HIDE_CHILDREN" } == true

    fun wrapHtml(html: String): String = buildHtml(html)

    override fun getTitleHtml(): String = title

    fun onSelected(activity: FragmentActivity) {
        // Sets the activity's title from the base class title.
        activity.title = title
    }
}
