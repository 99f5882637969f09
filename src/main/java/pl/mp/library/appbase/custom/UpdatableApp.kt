/*
 * Starts a Google Play in-app update when the app's platform reports one and Play says an update
 * is available, and picks the flow from the update's priority. checkUpdate runs on the main thread
 * and asks the platform for an update. It then queries Play's update info and launches the flow
 * through the caller's launcher. The launcher's result should be passed to handleUpdateResult,
 * which finishes the activity unless the flow returned RESULT_OK.
 */
package pl.mp.library.appbase.custom

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import co.touchlab.kermit.Logger
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

interface UpdatableApp {
    companion object {
        const val REQUEST_UPDATE = 321

        //in-app update
        const val HIGH_PRIORITY_UPDATE = 5
        const val MEDIUM_PRIORITY_UPDATE = 3
    }

    fun checkUpdate(activity: Activity, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        CoroutineScope(Dispatchers.Main).launch {
            // The cast throws ClassCastException if the application does not implement
            // AppConfigProvider; a null platform skips the check entirely.
            val platform = (activity.application as AppConfigProvider).appConfig.platform
            if (platform != null) {
                val update = platform.findUpdate(activity)
                if (update != null) {
                    val appUpdateManager = AppUpdateManagerFactory.create(activity)
                    // Only a success listener is attached, so a failed query starts no flow.
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            GlobalContext.get().get<Logger>()
                                .withTag(this::class.simpleName ?: "Unknown")
                                .d("Handling update")
                            // flexible for medium priority, immediate for high priority
                            var updateType = -1
                            // The checks run in order, so IMMEDIATE overrides FLEXIBLE. For
                            // example, with both types allowed, priority 4 gives FLEXIBLE,
                            // priority 5 gives IMMEDIATE, and priority 2 leaves -1, so no flow
                            // starts.
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                                update.updatePriority >= MEDIUM_PRIORITY_UPDATE
                            ) {
                                updateType = AppUpdateType.FLEXIBLE
                            }
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                                update.updatePriority >= HIGH_PRIORITY_UPDATE
                            ) {
                                updateType = AppUpdateType.IMMEDIATE
                            }
                            if (updateType >= 0) {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    launcher,
                                    AppUpdateOptions.newBuilder(updateType).build()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun handleUpdateResult(activity: Activity, result: Int) {
        // update declined or failed
        if (result != Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
