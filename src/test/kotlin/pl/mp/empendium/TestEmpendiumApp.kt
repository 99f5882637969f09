/*
 * Resets process-wide singletons by reflection so that each Robolectric test starts the app
 * afresh. It then creates the content providers and calls the real onCreate. The order matters:
 * singletons and the exception handler come first, providers come before super.onCreate, and the
 * lazy DAOs are reset after it.
 */
package pl.mp.empendium

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs

/**
 * The application under Robolectric (robolectric.properties): Android creates the manifest's
 * content providers (here Firebase's FirebaseInitProvider) before Application.onCreate, and
 * Robolectric 4.18 does not, so this does it first, then runs the app's own onCreate. The device
 * also gets free storage (Robolectric reports none, and downloads check it before they start).
 * Each test is a new process to the app: Koin's global container of an earlier test is dropped.
 * The app's databases opened once per process, and the objects that took a DAO from Koin once per
 * process, are opened and taken anew.
 * An exception that escapes a background thread is printed (on a device it ends the app's
 * process; Crashlytics, finding no default handler here, would end the whole test JVM instead).
 */
class TestEmpendiumApp : EmpendiumApp() {
    override fun onCreate() {
        // Each listed class must have a static INSTANCE field, or onCreate fails. Nulling it makes
        // the next database request build a new instance over this test's files.
        databases.forEach { Class.forName(it).getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null) }
        // App Startup and the WorkManager it starts (the manifest's InitializationProvider), once per process
        (listOf("sDefaultInstance", "sDelegatedInstance").map { androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it) } +
            androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance")).forEach { it.apply { isAccessible = true }.set(null, null) }
        // Installed before the providers and the app start, so failures during startup are printed
        // too.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}: the app's process would end here")
            e.printStackTrace()
        }
        // 1 shl 20 is 1,048,576 blocks, registered as the total, free and available count for each
        // of the three directories.
        listOf(cacheDir, filesDir, dataDir).forEach { ShadowStatFs.registerStats(it, 1 shl 20, 1 shl 20, 1 shl 20) }
        // each with its manifest entry (meta-data, grantUriPermissions: the FileProvider needs both)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            // create(it) hands over the ProviderInfo, so the provider sees its authority and
            // meta-data as it would on a device.
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // dropped only now, just before the app starts its own: a background job of an earlier test
        // that logs through Koin while it is down would fail whichever test runs next
        stopKoin()
        super.onCreate()
        // the Kotlin objects' lazy DAOs are set back to their first, uncomputed state
        val uncomputed = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        // For each owner, the lazy in its static dao$delegate field gets an initializer that
        // fetches the DAO type from the new Koin container. Its _value is set back to Kotlin's
        // uncomputed marker, so the next access resolves again. This relies on the lazy's private
        // fields initializer and _value.
        perProcess.forEach { (owner, type) ->
            val lazy = owner.getDeclaredField("dao\$delegate").apply { isAccessible = true }.get(null)
            fun set(name: String, value: Any) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(lazy, value)
            set("initializer", { KoinJavaComponent.get<Any>(type) })
            set("_value", uncomputed)
        }
    }

    /**
     * Classes holding a static INSTANCE database singleton.
     */
    private val databases = listOf(
        "pl.mp.library.appbase.local.AppDb", "pl.mp.library.appbase.kotlin.BannersDb", "pl.mp.library.book.room.BookDatabase",
        "pl.mp.library.drugs.room.Db", "pl.mp.library.feeds.db.FeedsDb", "pl.mp.library.tnm.database.TnmDb",
    )

    /**
     * Pairs of a class that holds a static lazy dao and the DAO interface to fetch for it from
     * Koin.
     */
    private val perProcess = listOf(
        Class.forName("pl.mp.library.appbase.custom.FavItem\$Companion") to pl.mp.library.appbase.local.AppDbDao::class.java,
        pl.mp.library.appbase.banners.BannersUpdate::class.java to pl.mp.library.appbase.kotlin.BannerDao::class.java,
    )
}
