/*
 * Builds a Page for one chapter, found by id or by name, from many book-database queries, and
 * publishes it through state. Both loaders share build, so a missing chapter leaves the previous
 * page in place.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import book.BookNode
import book.HtmlStructure
import kotlinx.coroutines.CoroutineScope
import model.Page
import pl.mp.library.book.room.BookDatabase

/** Loads one chapter of the open book with its children, properties and resources. */
class PageViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<Page>()

    /**
     * Exposes the view model's own scope, so callers can launch the suspending loaders bound to
     * its lifetime.
     */
    val scope: CoroutineScope get() = viewModelScope

    private val dao get() = BookDatabase.getDatabase(getApplication()).bookDao()

    suspend fun loadPage(id: Int) {
        dao.getById(id)?.let { state.value = build(it) }
    }

    suspend fun loadPage(name: String) {
        dao.getByName(name)?.let { state.value = build(it) }
    }

    private suspend fun build(structure: HtmlStructure): Page {
        // A chapter without an id is built, queried and linked as id 0.
        val id = structure._id ?: 0
        val scheme = EditionRegistry.currentEdition(EditionType.BOOK).scheme
        val properties = dao.getHtmlById(id)
        // The page's css/js: the interface ids listed by its INTERFACE_* properties, else all
        val resourceIds = properties.filter { it.name?.startsWith("INTERFACE_") == true }
            .flatMap { it.content.orEmpty().split(",") }.mapNotNull { it.trim().toIntOrNull() }
        // Example: a property named INTERFACE_A with content '3, 5,x' contributes ids 3 and 5, and
        // 'x' is dropped. All resources are loaded either way; the filter applies only when some
        // id was listed.
        val resources = dao.getAll().let { all -> if (resourceIds.isEmpty()) all else all.filter { it.id in resourceIds } }
        val breadcrumbs = ArrayList<String>()
        // Walks up the parent chain, inserting at the front so the root comes first. A chapter
        // under B, which is under A, gives [A, B].
        var parent = dao.getParent(id)
        while (parent != null) {
            breadcrumbs.add(0, parent.chapter.orEmpty())
            parent = dao.getParent(parent._id ?: 0)
        }
        return Page().apply {
            this.id = id
            bookId = id
            name = structure.chapterNo.orEmpty()
            title = structure.chapter.orEmpty()
            chapter = structure.chapter
            content = dao.getHtml(id)?.chapterContent
            references = properties
            this.resources = resources
            this.breadcrumbs = breadcrumbs
            related = dao.getAnchors(id)
            children = dao.getChildren(id).map {
                val childId = it._id ?: 0
                // Every child costs one more properties query, and its link uses its id, so a
                // child with a null id links to chapter/0.
                BookNode(childId, it.chapter.orEmpty(), "$scheme://chapter/$childId", dao.getHtmlById(childId))
            }
        }
    }
}
