/*
 * Registers Koin definitions for the app's local database, banner storage, favourites view model
 * and network connectivity. init bundles the three modules and adds them to a Koin application
 * that must already be started. The database singletons are built from the Context given to the
 * constructor. The connectivity observer and the banners view model instead draw on the Android
 * context registered with Koin.
 */
package pl.mp.library.appbase.di

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import pl.mp.library.appbase.banners.BannersRepo
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.FavViewModel
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.local.AppDb
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.network.ConnectivityObserver

class KoinAndroid(private val ctx: Context) {

    /**
     * Built once per KoinAndroid instance, unlike the two module functions below, which create a
     * fresh Module on each call.
     */
    val networkModule: Module = module {
        single { params -> provideConnectivityObserver(this, params) }
    }

    fun appDataModule(): Module = module {
        // Passes the outer instance so the builder can read its private ctx, and single keeps one
        // AppDb per container.
        single { params -> provideAppDb(this@KoinAndroid, this, params) }
        // factory asks the shared AppDb for a DAO on every injection.
        factory { params -> provideAppDbDao(this, params) }
        factory { params -> provideFavViewModel(this, params) }
    }

    fun bannersModule(): Module = module {
        single { params -> provideBannersDb(this@KoinAndroid, this, params) }
        // Each of these singles wraps the shared BannersDb in a new BannersRepo once and keeps
        // only the returned DAO.
        single { params -> provideBannerDao(this, params) }
        single { params -> provideHighlightedDao(this, params) }
        factory { params -> provideBannersViewModel(this, params) }
    }

    // Adds the modules to the already started global Koin application.
    fun init() {
        val modules = listOf(
            appDataModule(),
            bannersModule(),
            networkModule,
        )

        // Throws if no global Koin application has been started yet.
        loadKoinModules(modules)
    }

    private companion object {

        fun provideAppDb(android: KoinAndroid, scope: Scope, params: ParametersHolder): AppDb =
            AppDb.getInstance(android.ctx)

        fun provideAppDbDao(scope: Scope, params: ParametersHolder): AppDbDao =
            scope.get<AppDb>().dao()

        fun provideFavViewModel(scope: Scope, params: ParametersHolder): FavViewModel =
            FavViewModel()

        fun provideBannersDb(android: KoinAndroid, scope: Scope, params: ParametersHolder): BannersDb =
            BannersDb.getInstance(android.ctx)

        fun provideBannerDao(scope: Scope, params: ParametersHolder): BannerDao =
            BannersRepo(scope.get<BannersDb>()).dao()

        fun provideHighlightedDao(scope: Scope, params: ParametersHolder): HighlightedDao =
            BannersRepo(scope.get<BannersDb>()).promo()

        /**
         * Needs an Application definition in the container, or resolution fails.
         */
        fun provideBannersViewModel(scope: Scope, params: ParametersHolder): BannersViewModel =
            BannersViewModel(scope.get<BannerDao>(), scope.get<Application>())

        fun provideConnectivityObserver(scope: Scope, params: ParametersHolder): ConnectivityObserver =
            ConnectivityObserver(scope.androidContext())
    }
}
