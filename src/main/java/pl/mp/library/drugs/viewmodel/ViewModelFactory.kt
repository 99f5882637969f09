package pl.mp.library.drugs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.mp.library.drugs.room.MedsDao

class ViewModelFactory(private val dataSource: MedsDao) : ViewModelProvider.Factory {

    /**
     * Checks run in order and the first assignable match wins. Every view model receives the DAO.
     * A class matching none of these makes create throw IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ItemViewModel::class.java)) {
            return ItemViewModel(dataSource) as T
        } else if (modelClass.isAssignableFrom(SubstViewModel::class.java)) {
            return SubstViewModel(dataSource) as T
        } else if (modelClass.isAssignableFrom(AtcViewModel::class.java)) {
            return AtcViewModel(dataSource) as T
        } else if (modelClass.isAssignableFrom(ItemListViewModel::class.java)) {
            return ItemListViewModel(dataSource) as T
        } else if (modelClass.isAssignableFrom(UniViewModel::class.java)) {
            return UniViewModel(dataSource) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
