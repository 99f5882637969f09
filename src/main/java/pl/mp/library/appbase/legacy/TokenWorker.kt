/*
 * Schedules and runs a background job that refreshes licence tokens. addPeriodicUpdates enqueues a
 * unique periodic request under UPDATE_NAME with no constraints. Each run of doWork creates an
 * AndroidLicence from the application context and calls refreshAll.
 */
package pl.mp.library.appbase.legacy

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import logging.logInfo

class TokenWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        const val UPDATE_NAME = "token_refresh"

        fun addPeriodicUpdates(ctx: Context) {
            logInfo("Adding periodic token work")

            val constraints = Constraints.Builder().build()

            val workRequest = constraints.let {
                PeriodicWorkRequestBuilder<TokenWorker>(12L, TimeUnit.HOURS).setConstraints(
                    it
                ).build()
            }

            // KEEP leaves an already scheduled job with this name unchanged, so repeated calls do
            // not restart its 12-hour period.
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                UPDATE_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    /**
     * refreshAll is called without forcing, so its one-hour limit still applies. When it returns,
     * success is reported with empty output data, since refreshAll logs each licence's failure
     * instead of passing it on.
     */
    override suspend fun doWork() : Result = coroutineScope {
        logInfo("Starting token work")
        val outputData = Data.Builder()

        //Do the update request for AndroidLicence
        AndroidLicence(applicationContext).refreshAll()

        val i = outputData.build()

        return@coroutineScope Result.success(i)
    }

}
