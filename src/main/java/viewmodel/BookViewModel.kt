/*
 * Adds a suspending search to the shared book view model, querying the book database directly
 * rather than through view model state.
 */
package viewmodel

import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import app.book.ui.StateViewModel
import pl.mp.library.book.room.BookDatabase

/** The book's view model, shared by BookActivity and its fragments. */
typealias BookViewModel = StateViewModel

/**
 * Suggestions from the book's full-text table: pairs of label and link
 * ("<scheme>://<chapter|table|image>/<id>").
 */
suspend fun StateViewModel.searchIndex(query: String): List<Pair<String, String>> {
    // Empty or one-character queries return nothing and never touch the database.
    if (query.length < 2) return emptyList()
    val scheme = EditionRegistry.currentEdition(EditionType.BOOK).scheme
    // Each word is matched as a prefix
    val match = query.trim().split(Regex("\\s+")).joinToString(" ") { it.replace("\"", "") + "*" }
    // Example: the query ' heart  fa"il ' is searched as 'heart* fail*'. Any exception from the
    // database or the query becomes an empty list.
    return runCatching { BookDatabase.getDatabase().bookDao().search(match) }.getOrDefault(emptyList())
        .map { it.title to "$scheme://${it.type}/${it.linkId}" }
}
