package pl.mp.empendium

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs

/**
 * The application under Robolectric (robolectric.properties): Android creates the manifest's
 * content providers (here Firebase's FirebaseInitProvider) before Application.onCreate, and
 * Robolectric 4.18 does not, so this does it first, then runs the app's own onCreate. The device
 * also gets free storage (Robolectric reports none, and downloads check it before they start).
 * Each test is a new process to the app: Koin's global container of an earlier test is dropped.
 */
class TestEmpendiumApp : EmpendiumApp() {
    override fun onCreate() {
        stopKoin()
        listOf(cacheDir, filesDir, dataDir).forEach { ShadowStatFs.registerStats(it, 1 shl 20, 1 shl 20, 1 shl 20) }
        // each with its manifest entry (meta-data, grantUriPermissions: the FileProvider needs both)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
    }
}
