/*
 * Shows a splash screen while Firebase Remote Config is fetched and activated, then starts the
 * activity a subclass names and closes itself. onCreate records the first run time, sets up Remote
 * Config once and starts a fetch, and onRestart fetches again. The fetch task is kept in a field,
 * so later calls reuse it and only attach another completion listener. Every completion, whether
 * it succeeds or fails, ends in afterFetch, which subclasses can override to change the hand-off.
 */
package pl.mp.library.appbase.custom

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import co.touchlab.kermit.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.Date
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.kotlin.AppData

abstract class SplashActivity : pl.mp.library.appbase.custom.BaseActivity() {
    abstract fun getLayoutRes(): Int
    abstract fun getIntentToStart(): Intent
    /**
     * Resource id of the Remote Config defaults; 0 means no defaults are set.
     */
    abstract fun getConfig(): Int

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var fetchTask: Task<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, which the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        setFirstTimeRun()
        setupRemoteConfig()
        fetchRemoteConfig()
    }

    override fun onRestart() {
        super.onRestart()
        fetchRemoteConfig()
    }

    private fun setupRemoteConfig() {
        remoteConfig = Firebase.remoteConfig
        val configSettings =
            remoteConfigSettings {
                // Allows at most one network fetch per hour; within that window fetchAndActivate
                // works from cached values.
                minimumFetchIntervalInSeconds = 3600
                fetchTimeoutInSeconds = 10
            }
        remoteConfig.setConfigSettingsAsync(configSettings)

        if (getConfig() != 0) {
            remoteConfig.setDefaultsAsync(getConfig())
        }

        // Activates real-time updates as they arrive, separately from the fetch below.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                GlobalContext.get().get<Logger>().e("Firebase Remote Config: update failed", error)
            }
        })
    }

    private fun fetchRemoteConfig() {
        // The first task is never cleared, so on restart the listener is attached to a task that
        // has already completed and fires again without a new fetch.
        val task = fetchTask ?: remoteConfig.fetchAndActivate().also { fetchTask = it }
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        task.addOnCompleteListener(
            this
        ) { task ->
            if (task.isSuccessful) {
                GlobalContext.get().get<Logger>()
                    .withTag(this::class.simpleName ?: "Unknown")
                    .i("Firebase Remote Config: fetch successful")
            } else {
                GlobalContext.get().get<Logger>().e("Firebase Remote Config: fetch failed")
            }
            afterFetch()
        }
    }

    open fun afterFetch() {
        startNextActivity()
    }

    private fun startNextActivity() {
        startActivity(getIntentToStart())
        finish()
    }

    private fun setFirstTimeRun() {
        // 0 means no first run has been recorded; later launches keep the original millisecond
        // timestamp.
        if (AppData.firstTimeRun == 0L) {
            AppData.firstTimeRun = Date().time
        }
    }
}
