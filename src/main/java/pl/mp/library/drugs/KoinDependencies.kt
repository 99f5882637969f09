/*
 * Declares the Koin module that links Room database access to the drug view models. The Db and its
 * two DAOs are singletons, built only when first requested. Each view model request builds a new
 * instance that shares the single MedsDao.
 */
package pl.mp.library.drugs

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.mp.library.drugs.room.Db
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.UpdateDao
import pl.mp.library.drugs.viewmodel.AtcViewModel
import pl.mp.library.drugs.viewmodel.ItemListViewModel
import pl.mp.library.drugs.viewmodel.ItemViewModel
import pl.mp.library.drugs.viewmodel.SubstViewModel
import pl.mp.library.drugs.viewmodel.UniViewModel

val medsDatabase = module {
  // Db.getInstance needs androidContext(), so this module must be loaded by a Koin start that
  // supplied an Android context.
  single(createdAtStart = false) { Db.getInstance(androidContext()) }
  single(createdAtStart = false) { get<Db>().updateDao() }
  single(createdAtStart = false) { get<Db>().medsDao() }
  // Because these are factory bindings, Koin returns a new view model on every get.
  factory { AtcViewModel(get<MedsDao>()) }
  factory { ItemViewModel(get<MedsDao>()) }
  factory { ItemListViewModel(get<MedsDao>()) }
  factory { UniViewModel(get<MedsDao>()) }
  factory { SubstViewModel(get<MedsDao>()) }
}
