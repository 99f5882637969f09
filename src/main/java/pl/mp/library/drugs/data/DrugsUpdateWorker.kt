/*
 * Runs a drug data update as a background coroutine job and lets callers start an immediate,
 * forced run. doWork reads the FORCED flag from its input and hands it to DrugsTask, whose Result
 * it returns unchanged. updateNow enqueues a unique one-time request and then records that
 * request's id in MedsPref.
 */
package pl.mp.library.drugs.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DrugsUpdateWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Starting work")
        // A missing key defaults to false, and updateNow sets it to true.
        val forced = inputData.getBoolean("FORCED", false)
        return DrugsTask(context).start(forced)
    }

    companion object {
        const val WORK_ID = "DRUGS"
        const val WORK_ONE_TIME_ID = "DRUGS_ONE_TIME"
        const val UPDATED = "updated"

        fun updateNow(context: Context) {
            val worker = OneTimeWorkRequestBuilder<DrugsUpdateWorker>()
                .setInputData(workDataOf("FORCED" to true))
                .build()
            FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Adding instant drugs update task")
            // REPLACE cancels any pending or running request under WORK_ONE_TIME_ID, so only the
            // newest instant update is kept.
            WorkManager.getInstance(context.applicationContext)
                .beginUniqueWork(WORK_ONE_TIME_ID, ExistingWorkPolicy.REPLACE, worker)
                .enqueue()
            // Store the id synchronously so it is persisted before returning
            MedsPref.beginBulkEdit()
            try {
                MedsPref.updateWorkerId = worker.id.toString()
            } catch (e: Exception) {
                // The edit is cancelled and the error rethrown, so no bulk edit is left open.
                MedsPref.cancelBulkEdit()
                throw e
            }
            MedsPref.blockingCommitBulkEdit()
        }
    }
}
