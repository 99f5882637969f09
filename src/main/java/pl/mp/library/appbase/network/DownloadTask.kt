/*
 * Downloads the file at a URL into the app's cache directory and returns its local path, or null,
 * while reporting progress through the progress and toast senders inherited from MpTask. start
 * moves the work onto the IO dispatcher and calls startTask, which blocks until the download ends.
 * A null or empty URL skips the download: it sends the "END" progress title and the
 * everything_is_updated toast instead. A local flag, set by the listener only when the download
 * ends with an error, decides whether the path or null is returned.
 */
package pl.mp.library.appbase.network

import android.content.Context
import android.net.Uri
import co.touchlab.kermit.Logger
import com.liulishuo.okdownload.DownloadTask as DownloadItem
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R

class DownloadTask(context: Context, val url: String?, private val forceDownload: Boolean = false) :
    MpTask(context) {

    internal fun startTask(): String? {
        // The URL is logged to Crashlytics before the empty check, so crash reports carry it even
        // when it is null or empty.
        FirebaseCrashlytics.getInstance().log("Url: $url")
        if (url.isNullOrEmpty()) {
            sendProgressTitle("END")
            sendToast(context.getString(R.string.everything_is_updated))
            return null
        } else {
            // The listener captures this flag and sets it only for EndCause.ERROR. Any other end
            // cause, such as a cancel, leaves it false, so the result then depends only on
            // task.file.
            var failed = false
            val task = DownloadItem.Builder(url, Uri.fromFile(context.cacheDir)).setAutoCallbackToUIThread(false).build().also {
                // execute runs the download synchronously on the calling thread, and the listener is
                // called on that thread too, so the path and flag read afterwards refer to a
                // finished or failed download.
                it.execute(object : DownloadListener1() {
                    override fun progress(
                        task: DownloadItem,
                        currentOffset: Long,
                        totalLength: Long
                    ) {
                        // Percentage is offset times 100 over total length, so 512 of 2048 bytes
                        // gives 25; a zero or unknown total length reports 0.
                        val percent = if (totalLength > 0) currentOffset * 100 / totalLength else 0L
                        LOG().d("${task.filename} $percent%")
                        // The title is sent again on every progress callback, not once per
                        // download.
                        sendProgressTitle("DOWNLOADING")
                        // The maximum is fixed at 100 to match the percent scale computed above.
                        sendProgress(100, percent.toInt())
                    }

                    override fun connected(
                        task: DownloadItem,
                        blockCount: Int,
                        currentOffset: Long,
                        totalLength: Long
                    ) {
                        LOG().i("Connected")
                    }

                    override fun retry(task: DownloadItem, cause: ResumeFailedCause) {
                        // The warning text is just the resume-failed cause name, logged through
                        // the Logger resolved from Koin.
                        GlobalContext.get().get<Logger>().w(cause.name)
                    }

                    override fun taskStart(task: DownloadItem, model: Listener1Model) {
                        LOG().i("Start: ${task.url}")
                    }

                    override fun taskEnd(
                        task: DownloadItem,
                        cause: EndCause,
                        realCause: Exception?,
                        model: Listener1Model
                    ) {
                        when (cause) {
                            EndCause.ERROR -> {
                                failed = true
                                // Logs the wrapped inner exception when there is one, otherwise
                                // the exception itself. Both can be null.
                                GlobalContext.get().get<Logger>().e("", realCause?.cause ?: realCause)
                                "Download error: ${realCause?.message}".let {
                                    // Only the message goes to the Crashlytics log; the stack
                                    // trace goes to the Logger above.
                                    FirebaseCrashlytics.getInstance().log(it)
                                }
                            }
                            else -> {
                                // Every non-error end cause, including COMPLETED and CANCELED, is
                                // only logged here.
                                LOG().i("End: ${cause.name}")
                            }
                        }
                    }
                })
            }
            // Returns the cached file path; null when an error ends the download or when
            // the task has no file.
            return if (failed) null else task.file?.absolutePath
        }
    }

    /**
     * The caller suspends while startTask blocks an IO thread for the whole download.
     */
    suspend fun start(): String? = coroutineScope {
        withContext(Dispatchers.IO) {
            startTask()
        }
    }
}
