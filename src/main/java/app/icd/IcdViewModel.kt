/*
 * Loads one ICD entry for an IcdFragment and publishes it through the entry LiveData. load runs on
 * the IO dispatcher and gets the database through IcdDatabase.getInstance. It then calls
 * performBlocking with either an IcdDao lookup by code or a DaoLookup by parentId. scope exposes
 * viewModelScope for callers that launch load.
 */
package app.icd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import app.database.queries.IcdEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lookups.DaoLookup
import pl.mp.library.icd.room.IcdDatabase
import queries.IcdDao

/**
 * The entry shown by an IcdFragment, loaded from the open ICD database.
 */
class IcdViewModel(application: Application) : AndroidViewModel(application) {
    val entry = MutableLiveData<IcdEntry>()

    val scope get() = viewModelScope

    suspend fun load(args: IcdFragmentArgs) = withContext(Dispatchers.IO) {
        val database = IcdDatabase.getInstance(getApplication<Application>())
        val code = args.code
        // A non-empty code takes priority; the numeric id is used only when the code is empty.
        if (code.length > 0) {
            val dao = database.icdDao()
            val found = performBlocking(dao.db, false, true, IcdDao(10, dao, code))
            // postValue, not setValue, because this runs on an IO thread; observers receive the
            // value on the main thread.
            entry.postValue(found as IcdEntry)
        } else {
            val dao = database.icdDao()
            val found = performBlocking(dao.db, false, true, DaoLookup(dao, args.parentId, 1))
            entry.postValue(found as IcdEntry)
        }
    }
}
