package pl.mp.library.book.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class BookWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    /**
     * Does no work and always reports success, so WorkManager never retries or marks it failed.
     */
    override suspend fun doWork(): Result {
        return coroutineScope {
            Result.success()
        }
    }
}
