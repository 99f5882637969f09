/*
 * Loads one table record into settings, choosing the lookup by which navigation argument is set.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.book.TableFragmentArgs
import book.TableRecord
import pl.mp.library.book.room.BookDatabase

/** Loads a table of the open book by id or name. */
class TableViewModel(application: Application) : AndroidViewModel(application) {
    val settings = MutableLiveData<TableRecord?>()
    val selection = MutableLiveData<TableRecord?>()

    suspend fun loadTable(args: TableFragmentArgs) {
        val dao = BookDatabase.getDatabase(getApplication()).bookDao()
        // A tableId of 0 means the table is looked up by tableName. If nothing matches, settings
        // becomes null, unlike the image and page loaders, which keep their old value.
        settings.value = if (args.tableId != 0) dao.getTableById(args.tableId) else dao.getTableByName(args.tableName)
    }
}
