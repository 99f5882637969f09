/*
 * Updates the local drugs database from a remote source. start runs the steps on the IO
 * dispatcher: downloadConfig asks the update API for the current data context and a file URL, then
 * the archive is downloaded and unpacked, and parse applies the JSON files listed in the cached
 * "update" manifest to the Room database. MedsPref holds state between the steps.
 * downloadingContextDate is recorded when a new context arrives and becomes lastMedsContextDate
 * only in finishUpdate. Any exception clears lastMedsContextDate, so the next comparison cannot
 * report the data as already current.
 */
package pl.mp.library.drugs.data

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import app.licence.LicenceType
import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.legacy.AndroidLicence
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.MpTask
import pl.mp.library.appbase.network.UnpackTask
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.Db
import pl.mp.library.drugs.room.model.UpdateRoot

/**
 * Update job whose outcome is reported as a WorkManager Result. It is built on MpTask, which
 * provides context, the progress, title and toast senders, and handleError.
 */
class DrugsTask(context: Context) : MpTask(context) {

    /** Logger from Koin, tagged with this class's simple name. */
    private fun koinLogger(): Logger {
        val logger = GlobalContext.get().get<Logger>()
        val tag = DrugsTask::class.simpleName ?: "Unknown"
        return logger.withTag(tag)
    }

    /** Hex-encoded SHA-256 digest of the UTF-8 bytes of [input]. */
    private fun hashSHA256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(input.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder()
        for (b in digest.digest()) {
            // Adding 0x100 and dropping the first character gives two hex digits with zero
            // padding. For example, byte 0x0a gives 266, then "10a", then "0a", and byte -1 masks
            // to 255, giving "1ff", then "ff".
            hex.append(((b.toInt() and 0xff) + 0x100).toString(16).substring(1))
        }
        return hex.toString()
    }

    /**
     * Returns the sentinel "updated" when the server context equals the stored one and the run is
     * not forced. Otherwise it returns the first file's URL, or an empty string when the server
     * lists no files.
     */
    private suspend fun downloadConfig(forcedDownload: Boolean): String {
        sendProgressTitle("CHECKING")
        val logger = koinLogger()
        logger.d("meds.update: LAST DATE " + MedsPref.lastMedsContextDate)

        val licence = runBlocking { context.getAccount().get(LicenceType.LEKI_PL) }
        val updateInterval = context.resources.getInteger(R.integer.meds_update)

        val request = UpdateUrlRequest(
            updateInterval,
            MedsPref.lastMedsContextDate,
            licence?.token ?: "",
            "PHONE",
            hashSHA256(AndroidLicence.deviceHardwareNoForLogin(licence!!.login))
        )

        val requestInfo = request.toString()
        GlobalContext.get().get<Logger>().i(requestInfo)
        val response: UpdateUrl = UpdateApi().call(request)

        // A forced run skips this check and downloads even when the contexts match.
        if (MedsPref.lastMedsContextDate == response.context && !forcedDownload) {
            FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Already updated")
            return "updated"
        }

        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Url response context: ${response.context}")
        // This is recorded before the download and promoted to lastMedsContextDate only after a
        // successful parse, in finishUpdate.
        MedsPref.downloadingContextDate = response.context
        if (response.files.isNotEmpty()) {
            val url = response.files.first().url
            FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Url response first file: $url")
            return url
        }
        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Url response empty files list")
        return ""
    }

    private fun finishUpdate() {
        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Finishing update")
        val logger = koinLogger()
        logger.i { "onComplete" }
        sendProgressTitle("END")
        sendProgress(0, 0)

        // On the "updated" path no new context was recorded, so the empty check keeps the existing
        // lastMedsContextDate.
        if (MedsPref.downloadingContextDate.isNotEmpty()) {
            MedsPref.lastMedsContextDate = MedsPref.downloadingContextDate
        }
        MedsPref.showMedsUpdated = true
        MedsPref.downloadingContextDate = ""
    }

    private fun parse() {
        // If the manifest decodes to null, nothing is wiped or parsed, and start still goes on to
        // finishUpdate.
        val update = parseUpdateFile() ?: return
        update.updateFiles.sorted()

        val db = Db.getInstance(context)

        // The wipe runs before any file is applied. cleanDB is also passed to every updateFromFile
        // call.
        if (update.cleanDB) {
            val logger = koinLogger()
            logger.i { "meds.update.db: WIPE" }
            db.clearAllTables()
        }

        sendProgressTitle("PROCESSING")

        // Files are applied in ascending orderNo. sortedBy is stable, so files with equal numbers
        // keep their manifest order.
        val sortedFiles = update.updateFiles.sortedBy { it.orderNo }

        val logger = koinLogger()
        logger.i("meds.update.parsing: START")

        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
        }

        for (i in sortedFiles.indices) {
            val file = sortedFiles[i]
            // The index is zero-based, so with 5 files progress goes 0, 1, 2, 3, 4 out of 5, and
            // the final step is cleared by sendProgress(0, 0) in finishUpdate.
            sendProgress(sortedFiles.size, i)
            val extractedFile = java.io.File(context.cacheDir, file.name)
            val logger = koinLogger()
            logger.d("meds.update.parsing: FILE " + file.name)

            // On API 23 and below the whole file is read into a String before decoding. Newer
            // versions decode straight from the stream.
            val obj = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                extractedFile.inputStream().bufferedReader().use { it.readText() }
                    .let { json.decodeFromString(UpdateRoot.serializer(), it) }
            } else {
                json.decodeFromStream(UpdateRoot.serializer(), FileInputStream(extractedFile))
            }

            db.updateDao().updateFromFile(obj, update.cleanDB)
            // Each file is deleted only after its rows are applied. If decoding or the DAO throws,
            // that file and every later one stay in the cache directory.
            extractedFile.delete()
        }
    }

    private fun parseUpdateFile(): Update? {
        val file = java.io.File(context.cacheDir, "update")
        // The manifest is the file named "update" in the cache directory. It is removed only after
        // decoding succeeds.
        val update = Json.Default.decodeFromStream(Update.serializer(), FileInputStream(file))
        file.delete()
        return update
    }

    suspend fun start(forcedDownload: Boolean = false) = coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Downloading url")
                val url = downloadConfig(forcedDownload)

                // Compared against the sentinel returned by downloadConfig. The run counts as a
                // success with no download.
                if (url == "updated") {
                    sendToast(context.getString(pl.mp.library.appbase.R.string.everything_is_updated))
                    finishUpdate()
                    return@withContext Result.success()
                }

                FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Downloading file")
                // A null download is turned into an exception, which lands in the generic else
                // branch below.
                val downloadedFile = DownloadTask(context, url, forcedDownload).start()
                    ?: throw NoSuchFileException(java.io.File(""))

                sendProgressTitle("UNPACK")
                FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Unpacking file")
                UnpackTask(context, downloadedFile, "zip").unpack()

                FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Parsing files")
                parse()

                FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Done")
                finishUpdate()

                // Only a forced run that completes schedules the periodic worker.
                if (forcedDownload) {
                    addPeriodicUpdates(context)
                }

                Result.success()
            } catch (e: Exception) {
                // The branches differ only in how they log. Every exception, cancellation
                // included, is then recorded, clears the stored context, goes to handleError and
                // becomes Result.failure.
                when (e) {
                    is FileNotFoundException -> {
                        val logger = GlobalContext.get().get<Logger>()
                        logger.e("Files error", e)
                        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: File missing (probably no space for unzip)")
                    }
                    is UnknownHostException, is ConnectException, is SocketException, is SocketTimeoutException -> {
                        val logger = GlobalContext.get().get<Logger>()
                        logger.e("Connection error", e)
                        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Connection error")
                    }
                    is CancellationException -> {
                        val logger = GlobalContext.get().get<Logger>()
                        logger.e("Job cancellation", e)
                        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Job cancellation")
                    }
                    else -> {
                        val logger = GlobalContext.get().get<Logger>()
                        logger.e("Update error", e)
                        FirebaseCrashlytics.getInstance().log("DRUGS UPDATE: Error, check exceptions")
                    }
                }

                FirebaseCrashlytics.getInstance().recordException(e)
                // Clearing the date means the next downloadConfig comparison cannot match, so the
                // next run downloads again.
                MedsPref.remove(MedsPref::lastMedsContextDate)
                handleError(e)
                Result.failure()
            }
        }
    }

    /**
     * Schedules DrugsUpdateWorker every 12 hours, only while a network is connected.
     */
    fun addPeriodicUpdates(ctx: Context) {
        val logger = koinLogger()
        logger.i("Adding periodic update work")
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val work = PeriodicWorkRequestBuilder<DrugsUpdateWorker>(12, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()

        // The new request's id is stored before enqueueing.
        MedsPref.updateWorkerId = work.id.toString()
        // Under the unique name "DRUGS", KEEP leaves an already scheduled periodic work in place
        // and drops this request.
        WorkManagerImpl.getInstance(ctx).enqueueUniquePeriodicWork("DRUGS", ExistingPeriodicWorkPolicy.KEEP, work)
    }

}
