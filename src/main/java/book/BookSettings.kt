package book

import androidx.room.RoomDatabase
import app.book.ui.ReadingProgress
import pl.mp.library.book.room.BookDatabase

/**
 * Chooses the open book: its record becomes the current one and its database file the one that
 * BookDatabase opens. It is also the callback of the book database.
 */
class BookSettings : RoomDatabase.Callback() {
    companion object {
        @JvmStatic
        fun openBook(book: ReadingProgress) {
            // Another book's database is closed so the next access opens this book's file
            if (BookDatabase.typeConverters.db != book.db) {
                BookDatabase.instance?.close()
                BookDatabase.instance = null
            }
            BookDatabase.typeConverters = book
            BookDatabase.bookId = book.id
            BookDatabase.lastUpdate = book.bookUpdateCheck
        }
    }
}
