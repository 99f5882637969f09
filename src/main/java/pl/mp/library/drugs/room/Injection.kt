/*
 * Connects the data layer to the view models by passing the DAO from Db.getInstance into a new
 * ViewModelFactory.
 */
package pl.mp.library.drugs.room

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import pl.mp.library.drugs.viewmodel.ViewModelFactory

object Injection {

    private fun provideMedsDataSource(context: Context): MedsDao {
        return Db.getInstance(context).medsDao()
    }

    /**
     * Each call builds a new factory around the DAO for this context.
     */
    fun provideViewModelFactory(context: Context): ViewModelProvider.Factory {
        val dataSource = provideMedsDataSource(context)
        return ViewModelFactory(dataSource)
    }
}
