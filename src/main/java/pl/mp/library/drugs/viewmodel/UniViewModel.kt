/*
 * Loads the full Uni list on the IO dispatcher and posts it to list for observers. An empty result
 * is not posted, so list keeps its previous value.
 */
package pl.mp.library.drugs.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.model.custom.Uni

internal class UniViewModel(private val medsDao: MedsDao) : ViewModel() {
  var id = 0

  val list = MutableLiveData<List<Uni>>()

  fun query() {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        val rs = medsDao.getUniList()

        // With this check, an empty query never replaces data that is already shown.
        if (rs.isNotEmpty()) {
          list.postValue(rs)
        }
      }
    }
  }
}
