package pl.mp.empendium

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The application under Robolectric (robolectric.properties): Android creates the manifest's
 * content providers (here Firebase's FirebaseInitProvider) before Application.onCreate, and
 * Robolectric 4.18 does not, so this does it first, then runs the app's own onCreate.
 */
class TestEmpendiumApp : EmpendiumApp() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        super.onCreate()
    }
}
