/*
 * Logs a warning through the Logger held by Koin, then closes and drops the shared BookDatabase
 * instance.
 */
package app.book.ui

import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.book.room.BookDatabase

/** A book database that cannot be read is closed, so the next access opens the file anew. */
fun handleInvalidDatabase() {
    GlobalContext.get().get<Logger>().w("Invalid book database")
    BookDatabase.instance?.close()
    BookDatabase.instance = null
}
