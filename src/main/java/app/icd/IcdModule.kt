/*
 * Registers with Koin the ICD parts for one classification at a time. The two Room databases are
 * singletons, built once and reused. The DAO holder, IcdConfig and IcdRepository are built per
 * request from the IcdType passed as parameter.
 */
package app.icd

import androidx.room.Room
import app.database.queries.DatabaseHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.mp.library.icd.room.IcdDatabase

/**
 * The ICD definitions of the Compose copy (Icd2Activity): one database a classification, its DAO,
 * config and view model, each resolved with the IcdType as parameter.
 */
val icdModule = module {
    // The ICD-9 and ICD-10 databases are kept in separate files, "icd9.db" and "icd10.db".
    single(named("icd9")) { Room.databaseBuilder(androidContext(), IcdDatabase::class.java, "icd9.db").build() }
    single(named("icd10")) { Room.databaseBuilder(androidContext(), IcdDatabase::class.java, "icd10.db").build() }
    // Any type other than ICD9, such as ICD11, falls back to the icd10 database.
    factory<DatabaseHolder> { params ->
        get<IcdDatabase>(named(if (params.get<IcdType>() == IcdType.ICD9) "icd9" else "icd10")).icdDao()
    }
    factory { params -> IcdConfig(params.get<IcdType>()) }
    viewModel { params ->
        val type = params.get<IcdType>()
        // The view model forwards its own type to both inner gets, so the DatabaseHolder and
        // IcdConfig always come from the same classification; each get is matched to its
        // constructor parameter's type.
        IcdRepository(get { parametersOf(type) }, get { parametersOf(type) })
    }
}
