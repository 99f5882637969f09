/*
 * Loads every stored favourite once, when the model is created, and publishes them sorted by type
 * through allFavs. lastType is exposed for callers but is never set here.
 */
package pl.mp.library.appbase.custom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav

class FavViewModel : ViewModel(), KoinComponent {

    private val dao: AppDbDao by inject()

    val allFavs = MutableLiveData<List<Fav>>()
    val lastType = MutableLiveData<Int>()

    private fun getAllFavs() {
        runBlocking {
            // postValue hands the list to the main thread later, so observers receive it only
            // after init has returned.
            allFavs.postValue(dao.getAllFavs().orEmpty().sortedBy { it.type })
        }
    }

    init {
        getAllFavs()
    }

}
