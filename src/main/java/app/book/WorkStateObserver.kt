/*
 * Reacts to the state of a book download work item and ends the download flow once it finishes.
 * States follow WorkInfo.State ordinals. ENQUEUED and RUNNING are ignored, and FAILED shows a
 * toast and the update dialog. SUCCEEDED either reports that an app update is required or
 * schedules a periodic book check and then closes or renavigates the activity. After either
 * finished state the back stack is popped and the activity's observers leave the LiveData, so
 * later emissions are not handled again.
 */
package app.book

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.touchlab.kermit.Logger
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import pl.mp.library.book.BookActivity
import pl.mp.library.book.network.BookWorker

class WorkStateObserver(
    val activity: BookActivity,
    val controller: LiveData<WorkInfo>,
) : Observer<WorkInfo?> {

    override fun onChanged(workState: WorkInfo?) {
        val workInfo = workState
        // A null WorkInfo is ignored and the observer stays registered.
        if (workInfo != null) {
            val infoState = workInfo.state
            GlobalContext.get().get<Logger>()
                .withTag(BookActivity::class.simpleName ?: "Unknown")
                .d("Work " + workInfo.id + ", " + infoState)
            when (infoState.ordinal) {
                0,
                1,
                -> return
                3 -> {
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
                    activity.showUpdateDialog()
                }
                2 -> {
                    // The worker's update_app output flag, false by default, replaces scheduling
                    // with an update-required toast.
                    if (workInfo.outputData.getBoolean("update_app", false)) {
                        Toast.makeText(activity, R.string.update_required, Toast.LENGTH_SHORT).show()
                    } else {
                        GlobalContext.get().get<Logger>()
                            .withTag(BookWorker::class.simpleName ?: "Unknown")
                            .i("Adding periodic update work")
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        val workRequest = PeriodicWorkRequest.Builder(BookWorker::class.java,
                            UPDATE_BOOK_REPEAT_INTERVAL_IN_HOURS, TimeUnit.HOURS)
                            .setConstraints(constraints)
                            .build()
                        // A unique name with the UPDATE policy keeps a single periodic schedule
                        // even when several downloads succeed.
                        WorkManager.getInstance(activity).enqueueUniquePeriodicWork("periodic_books_check",
                            ExistingPeriodicWorkPolicy.UPDATE, workRequest)

                        // The !! throws if the activity has no content view.
                        Snackbar.make(
                            activity.findViewById<View>(android.R.id.content)!!,
                            R.string.download_successful,
                            Snackbar.LENGTH_SHORT,
                        )
                            .show()
                        // An activity opened with the external_menu extra closes after the
                        // download; otherwise it pops the back stack at once and rebuilds
                        // navigation.
                        if (activity
                                .intent
                                .getBooleanExtra("external_menu", false)
                        ) {
                            GlobalContext.get().get<Logger>()
                                .withTag(BookActivity::class.simpleName ?: "Unknown")
                                .d("Done downloading. Closing Activity.")
                            activity.finish()
                        } else {
                            activity
                                .supportFragmentManager
                                .popBackStackImmediate()
                            activity.setupNavigation()
                        }
                    }
                }
                // BLOCKED and CANCELLED return before the shared tail, so the observer stays
                // attached.
                4,
                5,
                -> return
                else -> throw NoWhenBranchMatchedException()
            }
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.popBackStack()
            // removeObservers drops every observer this activity owns on the LiveData, not only
            // this one.
            controller.removeObservers(activity)
        }
    }

    private companion object {
        const val UPDATE_BOOK_REPEAT_INTERVAL_IN_HOURS = 12L
    }
}
