/*
 * When forced, a run blocks the calling thread on the Firebase tasks. Tasks.await refuses the main
 * thread, so invoke must run elsewhere.
 */
package zn

import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.CoroutineScope
import pl.mp.empendium.EmpendiumApp
import pl.mp.empendium.R
import pl.mp.library.appbase.banners.BannersUpdate
import pl.mp.library.appbase.kotlin.AppConfig

/**
 * The app's start work, rerun by updateData: forced (after the language reset, which resets
 * Remote Config) it loads the config again as the splash does and parses the app config for the
 * current language; then the banners are updated (force skips their hourly check).
 */
class AppInitTask(val app: EmpendiumApp, val force: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (force) {
            val remoteConfig = Firebase.remoteConfig
            // Defaults are set first, so keys absent from the fetched config still have values
            // when parsed.
            Tasks.await(remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults))
            // A failed task makes await throw, which ends the run before the config parse and the
            // banner update.
            Tasks.await(remoteConfig.fetchAndActivate())
            AppConfig.parseFirebaseRemoteConfig(app)
        }
        BannersUpdate.update(app, force)
    }
}
