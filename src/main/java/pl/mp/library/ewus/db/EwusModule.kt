/*
 * Koin module for the eWUŚ history: one shared Room database file and its DAO, taken from that
 * same database, plus two view-model definitions whose constructor argument Koin resolves by type.
 */
package pl.mp.library.ewus.db

import androidx.room.Room
import app.pin.CacheRepository
import app.pin.EwusHistoryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The eWUŚ definitions (Compose check): the history database "ewus.db" and its DAO as singletons,
 * the check's and the history's view models per screen.
 */
val ewusModule: Module = module {
    single { Room.databaseBuilder(androidContext(), EwusDb::class.java, "ewus.db").build() }
    single { get<EwusDb>().ewusResponseDao() }
    viewModel { EwusHistoryViewModel(get()) }
    viewModel { CacheRepository(get()) }
}
