/*
 * Schedules a background job that refreshes the expiration dates of stored licenses.
 * addPeriodicUpdates enqueues one unique periodic request for this worker every 12 hours. Each run
 * of doWork decodes the JSON strings in AppData.codeLicense into LicenseResponse objects. It asks
 * LicensesApi.info about each one that has a token and writes the updated entries back as JSON.
 */
package pl.mp.library.appbase.auth

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.kotlin.AppData
import java.util.concurrent.TimeUnit

class LicenseWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    context,
    workerParameters
) {

   companion object {
        const val UPDATE_NAME = "code_refresh"

        /**
         * Add periodic tasks to WorkManager
         */

        fun addPeriodicUpdates(ctx: Context) {
            GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").i("Adding periodic code work")
            // There is no network constraint, so runs are not held back while the device is
            // offline.
            val codeConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build()

            // define work
            val work = PeriodicWorkRequestBuilder<LicenseWorker>(
                12, TimeUnit.HOURS
            ).setConstraints(codeConstraints).build()

            // Enqueue
            WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                UPDATE_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                work
            )
        }
   }

    override suspend fun doWork(): Result {
        return coroutineScope {
            GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").i("Starting token work")

            val outputData = Data.Builder()

            val newSet = mutableSetOf<String>()

            // Decoding or a failed request throws out of doWork, which ends the run before
            // anything is stored.
            AppData.codeLicense.map {
                Json.decodeFromString<LicenseResponse>(it)
            }.forEach {
                // Only entries with a non-empty token are queried and added to newSet.
                if (it.token.isNotEmpty()) {
                    val licenseApi = LicensesApi()
                    val req = LicInfo(licsid = it.licsid, hwno = it.hwno)
                    val info = licenseApi.info(req)
                    // This changes the decoded object itself, which is then re-encoded with the
                    // new date.
                    it.expirationDate = info.expirationDate
                    newSet += Json.encodeToString<LicenseResponse>(it)
                }
            }
            // The stored set is replaced only when at least one entry was refreshed. Entries
            // without a token are then dropped: from 3 stored entries with 1 empty token, 2
            // remain.
            if (newSet.isNotEmpty()) {
                AppData.apply {
                    codeLicense.clear()
                    codeLicense += newSet
                }
            }

            Result.success(outputData.build())
        }
    }

}
