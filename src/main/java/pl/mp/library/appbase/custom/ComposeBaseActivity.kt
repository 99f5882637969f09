/*
 * Base activity that asks Play's update manager for update info on every resume. If an immediate
 * update started by the app is still in progress, the activity restarts that flow.
 */
package pl.mp.library.appbase.custom

import androidx.appcompat.app.AppCompatActivity
import co.touchlab.kermit.Logger
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import org.koin.core.context.GlobalContext

open class ComposeBaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // an update started by the app is already in progress
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
                    .d("Update in progress")
                // resume the update flow
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 321)
            }
        }
    }

}
