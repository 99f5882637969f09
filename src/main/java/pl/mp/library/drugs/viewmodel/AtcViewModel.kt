/*
 * Loads an ATC entry, its child groups and an item count from MedsDao on the IO dispatcher, and
 * exposes them as read-only LiveData. Calling initAtc with a code posts the children first, then
 * the entry and its count, so observers may see the groups before the parent.
 */
package pl.mp.library.drugs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.model.Atc

class AtcViewModel(private val medsDao: MedsDao) : ViewModel() {

    val atcInfo: LiveData<Atc?>
        get() = parent
    private val parent = MutableLiveData<Atc?>()

    val groups: LiveData<List<Atc>>
        get() = children
    private val children = MutableLiveData<List<Atc>>()

    val count: LiveData<Int>
        get() = itemCount
    private val itemCount = MutableLiveData<Int>()

    fun initAtc(code: String) {
        viewModelScope.launch {
            children.postValue(withContext(Dispatchers.IO) { medsDao.getAtcChildren(code.trim()) })

            // An empty code stops after the children query, so count keeps whatever value it last
            // held.
            if (code.isEmpty()) {
                parent.postValue(null)
                return@launch
            }

            withContext(Dispatchers.IO) {
                val atcCurrent = medsDao.getAtcByCode(code)
                parent.postValue(atcCurrent)

                // Items are only counted for codes that are specific enough
                if (atcCurrent.code.trim().length < MIN_CODE_LENGTH) {
                    // Example: "A10" trims to length 3, so 0 is posted; "A10B" has length 4, so
                    // its items are counted.
                    itemCount.postValue(0)
                } else {
                    itemCount.postValue(withContext(Dispatchers.IO) { medsDao.countAtcItemsByCode(atcCurrent.code) })
                }
            }
        }
    }

    companion object {
        const val MIN_CODE_LENGTH: Int = 4
    }
}
