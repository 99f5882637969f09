package pl.mp.library.book.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.book.ui.ReadingProgress
import app.book.update.BookUpdateTask
import co.touchlab.kermit.Logger
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext
import pl.mp.library.book.data.BookPref

class BookWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    /**
     * Updates the books: "book_info" names one book (0 = all); with "force_update" its stored
     * record is dropped first, so it is downloaded again.
     */
    override suspend fun doWork(): Result {
        return coroutineScope {
            GlobalContext.get().get<Logger>().withTag(BookWorker::class.simpleName ?: "Unknown")
                .i("Starting update work")
            val forceUpdate = inputData.getBoolean("force_update", false)
            val value = inputData.keyValueMap["book_info"]
            // A missing or non-Int book_info counts as 0, which means all books.
            val id = if (value is Int) value else 0
            // With force_update, id 0 clears every stored book preference. Any other id removes
            // only the record of that book.
            if (forceUpdate) {
                if (id != 0) {
                    val key = BookPref.bookCollection2.firstOrNull { ReadingProgress.deserialize(it).id == id }
                    if (key != null) {
                        BookPref.bookCollection2.remove(key)
                    }
                } else {
                    BookPref.bookCollection2.clear()
                }
            }
            BookUpdateTask(applicationContext, id).start(forceUpdate)
        }
    }
}
