package pl.mp.empendium

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.room.f1_2
import c2.StateException
import app.scope.RootScope
import com.google.android.gms.internal.measurement.a4_2
import com.google.firebase.messaging.r_2
import d9.TaskUtils
import f8.CancelWorkTask
import f8.WorkRunner
import factories.LanguageCallback
import gd.ReportTask
import gh.LazyFactory
import gh.LazyMode
import h3.ErrorUtil
import he.BackgroundService
import ie.ServiceListener
import app.licence.AccountResetTask
import app.debugmenu.SettingsScreens
import kotlin.jvm.internal.c0_2
import app.analytics.AnalyticsUtils
import pk.Coroutines
import pk.ProcessScope
import pl.mp.empendium.preferences.EmpendiumPrefs
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.AppLanguageUtils
import pl.mp.library.appbase.custom.CustomMpApplication
import pl.mp.library.appbase.custom.DebugMenuProvider
import pl.mp.library.appbase.custom.DebugMenuUtils
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.di.KoinAndroid
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.book.data.BookPref
import pl.mp.library.drugs.data.MedsPref
import app.support.ScopeLookup
import app.callback.KoinSetup
import q8.LogLevel
import q8.Logger2
import rm.ContainerBuilder
import tm.GlobalContainer
import uk.Definitions
import um.Definition
import um.DefinitionKind
import vj.AppInjection
import wm.SingletonFactory
import xe.ContextInitializer
import xe.InitGuard
import ym.DependencyModule
import rules.RulesInitializer
import zn.AppInitTask

class EmpendiumApp : CustomMpApplication(), AppConfigProvider, Analytics, AppLanguageProvider, DebugMenuProvider {

    override val appConfig: AppConfig
        get() {
            // booksDebug is copied from AppData.testBooks on every read, so a change to testBooks
            // shows up the next time the config is read.
            AppConfig.CONFIG.booksDebug = AppData.testBooks
            return AppConfig.CONFIG
        }

    override val SUPPORTED_LANGUAGES: Set<AppLanguage> = setOf(AppLanguage.POLISH, AppLanguage.SPANISH, AppLanguage.UKRAINIAN)
    override val DEFAULT_LANGUAGE: AppLanguage = AppLanguage.POLISH

    // KoinAndroid registered as a singleton in the root scope
    val appModule: DependencyModule = DependencyModule().also { module ->
        module.register(
            SingletonFactory(
                Definition(RootScope.qualifier, c0_2.a.b(KoinAndroid::class.java), null, Definitions(2), DefinitionKind.Singleton)
            )
        )
    }

    /**
     * The saved code comes from the preferences file named after the package, under
     * "changeLocale". It is null when no language has been saved.
     */
    override fun getSavedAppLanguage(context: Context): String? =
        context.getSharedPreferences(context.packageName, 0).getString("changeLocale", null)

    override fun handleSystemAppLangChange(context: Context, configuration: Configuration): Boolean =
        AppLanguageUtils.handleSystemAppLangChange(this, context, configuration)

    override fun showLanguagePicker(context: Context, callback: LanguageCallback) {
        // On API 33 and later, the system's per-app language settings are opened. Older versions
        // get the in-app dialog instead.
        if (Build.VERSION.SDK_INT >= 33) {
            openSystemAppLanguageSettings(context, callback)
            return
        }
        AppLanguageUtils.showLanguageDialog(this, context)
    }
    override fun openSystemAppLanguageSettings(context: Context, callback: LanguageCallback) = AppLanguageUtils.openSystemAppLanguageSettings(this, context, callback)
    override fun saveAppLanguage(context: Context, code: String) = AppLanguageUtils.saveAppLanguage(context, code)
    override fun setAppLanguageBasedOnPreference(context: Context) = AppLanguageUtils.setAppLanguageBasedOnPreference(this, context)
    override fun setupDebugMenu(context: Context) = DebugMenuUtils.setupDebugMenu(context)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // App data is wiped and startup rerun only when the language change was handled here.
        // Otherwise the configuration change passes through untouched.
        if (AppLanguageUtils.handleSystemAppLangChange(this, this, newConfig)) {
            val koin = GlobalContainer.container
            if (koin != null) {
                val rootScope = koin.scopes.rootScope
                val reflection = c0_2.a
                val logger = ScopeLookup.get(reflection, Logger2::class.java, rootScope, null, null) as Logger2
                val tag = reflection.b(SettingsScreens::class.java).name() ?: "Unknown"
                val config = logger.config
                val taggedLogger = Logger2(config, tag)
                // The message is built and logged only when the configured minimum level allows
                // Info.
                if (config.minLevel() <= LogLevel.Info) {
                    taggedLogger.log(tag, "app: clearing app data", null, LogLevel.Info)
                }

                // the debug flag and the crash report id survive the reset
                val showDebug = AppData.showDebug
                val id = AppData.crashlyticsId

                // All databases are deleted except "app_data" and "tnm_data".
                databaseList().filter { it != "app_data" && it != "tnm_data" }.forEach({ deleteDatabase(it) })
                // If clearing fails, the bulk edit is cancelled and the exception rethrown, so a
                // partial clear is never committed. The same holds for each store below.
                AppData.beginBulkEdit()
                try {
                    AppData.clear()
                    AppData.showDebug = showDebug
                    AppData.crashlyticsId = id
                } catch (e: Exception) {
                    AppData.cancelBulkEdit()
                    throw e
                }
                // This blocks until the cleared values and the two restored ones are written.
                AppData.blockingCommitBulkEdit()

                val account = getAccount(this)
                // This blocks the calling thread until the account reset task finishes, before the
                // remaining stores are cleared.
                Coroutines.runBlocking(AccountResetTask(account, null, 0))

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

                val workRunner = WorkRunner.getInstance(this)
                val tracer = workRunner.configuration.tracer
                val executor = (workRunner.taskExecutor as r_2).t as f1_2
                // Queued background work is cancelled so no task runs against the cleared state.
                a4_2.m0(tracer, "CancelAllWork", executor, CancelWorkTask(workRunner, 1))

                val service = BackgroundService.getInstance()
                TaskUtils.submit(service.executor, ReportTask(1, service))
                BannersDb.destroyInstance()

                // Startup is relaunched on the process scope only after every store, database and
                // work queue has been reset.
                Coroutines.launch(ProcessScope, null, null, AppInitTask(this, true, null), 3)
                return
            }
            // This is reached only when the language change was handled but no container exists.
            ErrorUtil.fail("KoinApplication has not been started")
        }
    }

    override fun onCreate() {
        super.onCreate()

        val declaration = KoinSetup(20, this)
        // The lock lets only one container ever be started. A second start throws StateException
        // before anything is replaced.
        synchronized(GlobalContainer.lock) {
            val builder = ContainerBuilder()
            if (GlobalContainer.container != null) {
                throw StateException("A Koin Application has already been started", 0)
            }
            // The container is published before the declaration runs. Eager instances are created
            // only after all definitions are in place.
            GlobalContainer.container = builder.container
            declaration.invoke(builder)
            builder.container.createEagerInstances()
        }
        (LazyFactory.create(LazyMode.SYNCHRONIZED, AppInjection(8, this)).value as KoinAndroid).init()

        val koin = GlobalContainer.container
        if (koin != null) {
            val rootScope = koin.scopes.rootScope
            ScopeLookup.get(c0_2.a, Logger2::class.java, rootScope, null, null) as Logger2
            AppLanguageUtils.setAppLanguageBasedOnPreference(this, this)
            DebugMenuUtils.setupDebugMenu(this)

            // the initializer may only be registered once per process
            if (!InitGuard.started.getAndSet(true)) {
                val initializer = ContextInitializer(this)
                if (RulesInitializer.initialized.get()) {
                    ErrorUtil.fail("Already initialized")
                    return
                }
                val reference = RulesInitializer.initializer
                // The loop retries only while the slot is still empty. If another initializer is
                // already present, it fails instead of overwriting it.
                while (!reference.compareAndSet(null, initializer)) {
                    if (reference.get() != null) {
                        ErrorUtil.fail("Initializer was already set, possibly with a default during initialization")
                        return
                    }
                }
            }

            val service = BackgroundService.getInstance()
            // The listener is registered after language, debug menu and initializer setup have
            // run.
            service.register(ServiceListener(1, this))
            AnalyticsUtils.setup(this)
            return
        }
        ErrorUtil.fail("KoinApplication has not been started")
    }
}
