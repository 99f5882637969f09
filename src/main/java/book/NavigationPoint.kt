/*
 * Wraps a book page id and name as a Fav. The Fav type is read from BookDatabase.bookId once, when
 * the object is built, and not again later.
 */
package book

import app.book.ui.EditionType
import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.local.Fav
import pl.mp.library.book.room.BookDatabase

/** A page of the open book as a favourite: type GUIDELINES for the guidelines, else BOOK. */
class NavigationPoint(id: Int, name: String) : FavItem {
    override val favItem: Fav = Fav(
        id,
        if (BookDatabase.bookId == EditionType.GUIDELINES.id) Fav.GUIDELINES else Fav.BOOK,
        name,
    )
}
