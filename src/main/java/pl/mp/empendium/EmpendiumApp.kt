/*
 * Sets up the application process and rebuilds its stored data after a language switch. onCreate
 * must run first: it initialises the Kotpref stores and starts Koin, which later code reads
 * through get(), then applies the saved language, debug flags, time zone data, live Remote Config
 * activation and analytics. When handleSystemAppLangChange returns true, onConfigurationChanged
 * wipes databases, preference stores, queued work and Remote Config, then reruns AppInitTask to
 * load data again. The rest answers the provider interfaces with fixed values or delegates to
 * shared language helpers.
 */
package pl.mp.empendium

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.work.WorkManager
import app.analytics.AnalyticsInitializer
import app.licence.AccountResetTask
import appmodules.MainModule
import co.touchlab.kermit.Logger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.chibatching.kotpref.Kotpref
import com.jakewharton.threetenabp.AndroidThreeTen
import coremodules.CoreModule
import datamodules.DataModule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import app.icd.icdModule
import pl.mp.library.ewus.db.ewusModule
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.mp.empendium.preferences.EmpendiumPrefs
import pl.mp.library.appbase.billing.BillingClientLifecycle
import pl.mp.library.appbase.billing.BillingProvider
import pl.mp.library.appbase.billing.BillingUi
import app.book.PaidContentBillingUi
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.CustomMpApplication
import pl.mp.library.appbase.custom.DebugFlagSetter
import pl.mp.library.appbase.custom.DebugMenuProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.custom.initLanguage
import pl.mp.library.appbase.custom.openAppLocaleSettings
import pl.mp.library.appbase.custom.setAppLanguageByCode
import pl.mp.library.appbase.custom.showLanguageDialog
import pl.mp.library.appbase.custom.updateSavedLanguage
import pl.mp.library.appbase.di.KoinAndroid
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.book.data.BookPref
import pl.mp.library.drugs.data.MedsPref
import pl.mp.library.drugs.medsDatabase
import zn.AppInitTask

open class EmpendiumApp : CustomMpApplication(), AppConfigProvider, Analytics, AppLanguageProvider, DebugMenuProvider, BillingProvider {

    // Billing: no store is reachable here, so the purchase checks answer unpaid (no billing client)
    override val skuSubsList: List<String> = emptyList()
    override fun getBillingLifecycle(): BillingClientLifecycle? = null
    override fun getBillingUi(): BillingUi = PaidContentBillingUi()

    override val appConfig: AppConfig
        get() {
            // The test-books flag is copied into the shared CONFIG on every read, so a change to
            // AppData.testBooks takes effect at the next access.
            AppConfig.CONFIG.setBooksDebug(AppData.testBooks)
            return AppConfig.CONFIG
        }

    override val SUPPORTED_LANGUAGES: Set<AppLanguage> = setOf(AppLanguage.POLISH, AppLanguage.SPANISH, AppLanguage.UKRAINIAN)
    override val DEFAULT_LANGUAGE: AppLanguage = AppLanguage.POLISH

    // KoinAndroid registered as a singleton in the root scope
    val appModule: Module = module { single { KoinAndroid(androidContext()) } }

    /**
     * Reads "changeLocale" from the private preference file named after the package; null means no
     * language has been saved.
     */
    override fun getSavedAppLanguage(context: Context): String? =
        context.getSharedPreferences(context.packageName, 0).getString("changeLocale", null)

    override fun handleSystemAppLangChange(context: Context, configuration: Configuration): Boolean =
        updateSavedLanguage(context, configuration)

    override fun showLanguagePicker(context: Context, callback: ActivityResultLauncher<Intent>) {
        // API 33 and later have a per-app language page in system settings; earlier versions show
        // the in-app dialog instead.
        if (Build.VERSION.SDK_INT >= 33) {
            openSystemAppLanguageSettings(context, callback)
            return
        }
        showLanguageDialog(context)
    }
    override fun openSystemAppLanguageSettings(context: Context, callback: ActivityResultLauncher<Intent>) = openAppLocaleSettings(context, callback)
    override fun saveAppLanguage(context: Context, code: String) = setAppLanguageByCode(context, code)
    override fun setAppLanguageBasedOnPreference(context: Context) = initLanguage(context)
    override fun setupDebugMenu(context: Context) = DebugFlagSetter.setDebugFromPackage(context)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Everything below runs only when updateSavedLanguage returns true; otherwise the
        // configuration change leaves stored data alone.
        if (handleSystemAppLangChange(this, newConfig)) {
            get<Logger>().withTag(EmpendiumApp::class.simpleName ?: "Unknown").i("app: clearing app data")

            // the debug flag and the crash report id survive the reset
            val showDebug = AppData.showDebug
            val id = AppData.crashlyticsId

            // app_data and tnm_data are kept; every other database of the app is deleted.
            databaseList().filter { it != "app_data" && it != "tnm_data" }.forEach({ deleteDatabase(it) })
            // Each store is cleared inside a bulk edit. On failure the edit is cancelled so no
            // partial clear is written, and the exception is rethrown. The blocking commit writes
            // synchronously before the next step.
            AppData.beginBulkEdit()
            try {
                AppData.clear()
                AppData.showDebug = showDebug
                AppData.crashlyticsId = id
            } catch (e: Exception) {
                AppData.cancelBulkEdit()
                throw e
            }
            AppData.blockingCommitBulkEdit()

            val account = getAccount(this)
            // runBlocking holds the calling thread until the account reset task finishes, so the
            // book, drug and app stores below are cleared only afterwards.
            runBlocking(block = AccountResetTask(account, null, 0))

            BookPref.beginBulkEdit()
            try {
                BookPref.clear()
            } catch (e: Exception) {
                BookPref.cancelBulkEdit()
                throw e
            }
            BookPref.blockingCommitBulkEdit()

            MedsPref.beginBulkEdit()
            try {
                MedsPref.clear()
            } catch (e: Exception) {
                MedsPref.cancelBulkEdit()
                throw e
            }
            MedsPref.blockingCommitBulkEdit()

            EmpendiumPrefs.beginBulkEdit()
            try {
                EmpendiumPrefs.clear()
            } catch (e: Exception) {
                EmpendiumPrefs.cancelBulkEdit()
                throw e
            }
            EmpendiumPrefs.blockingCommitBulkEdit()

            // Queued WorkManager jobs are cancelled and Remote Config is reset, so nothing fetched
            // or scheduled earlier remains when AppInitTask starts.
            WorkManager.getInstance(this).cancelAllWork()
            Firebase.remoteConfig.reset()
            BannersDb.destroyInstance()

            // Startup data is reloaded only after every store, database and work queue has been
            // reset.
            GlobalScope.launch(block = AppInitTask(this, true))
        }
    }

    // Reruns the start work in the background (AppInitTask); force reloads the config and skips
    // the update time checks
    fun updateData(force: Boolean) {
        // GlobalScope ties the task to no lifecycle, so it keeps running after the calling screen
        // is gone.
        GlobalScope.launch(block = AppInitTask(this, force))
    }

    override fun onCreate() {
        super.onCreate()
        // kotpref's App Startup initializer is not served, so the stores are initialised here
        Kotpref.init(this)

        // Koin must be started before get<KoinAndroid>() below and before any get<Logger>() call,
        // which would otherwise fail. icdModule is loaded by a second modules() call into the same
        // container.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@EmpendiumApp)
            modules(MainModule.definitions, appModule, medsDatabase, DataModule.definitions, CoreModule.definitions, ewusModule)
            modules(icdModule)
        }
        // KoinAndroid is the single instance declared in appModule, so init runs on that shared
        // object.
        get<KoinAndroid>().init()

        setAppLanguageBasedOnPreference(this)
        setupDebugMenu(this)
        // Loads the time zone data the ThreeTen backport needs before any date code runs.
        AndroidThreeTen.init(this)

        // Real-time config updates are activated as they come.
        Firebase.remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // activate() applies the values fetched with the update; until then, reads keep
                // returning the previously active ones.
                Firebase.remoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                // Update failures are only logged; the currently active values stay in use.
                get<Logger>().e("Firebase Remote Config: update failed", error)
            }
        })
        // Analytics starts last, after Koin, the language and Remote Config are set up.
        AnalyticsInitializer.initialize(this)
    }
}
