/*
 * Base for background tasks that report their state to the UI as local broadcasts on the
 * MP_DOWNLOAD_INTENT action, sent through LocalBroadcastManager inside the app's process. Each
 * broadcast carries a TYPE extra that tells receivers how to read it, plus either a MSG text or
 * progress values. handleError turns an exception into a user-facing message and sends it twice,
 * first as an error broadcast and then as a toast broadcast.
 */
package pl.mp.library.appbase.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.touchlab.kermit.Logger
import errors.ConnectionLostException
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R

abstract class MpTask(val context: Context) {

    /** The app's logger, tagged with the task's class name. */
    fun LOG(): Logger = GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")

    fun handleError(e: Exception)
    {
        GlobalContext.get().get<Logger>().e("", e)
        // Maps known network and archive failures to a string resource id; 0 means no mapping, so
        // the exception's own message is used instead, or an empty string if it has none.
        val error = when (e) {
            is java.net.ProtocolException -> R.string.error_connection_lost
            is java.util.zip.ZipException, is ConnectionLostException -> R.string.error_connection_lost
            is java.net.ConnectException, is java.net.UnknownHostException -> R.string.error_no_internet_connection
            else -> 0
        }
        var msg = ""
        if (error > 0)
            msg = context.getString(error)
        else if (e.message != null)
            msg = e.message!!
        sendProgressError(msg)
        sendToast(msg)
    }

    fun sendProgress(max: Int, progress: Int)
    {
        val intent = Intent(MP_DOWNLOAD_INTENT)
        intent.putExtra(TYPE, "PROGRESS")
        // With max 0 only the TYPE extra is sent, which avoids dividing by zero. Example: progress
        // 50 of max 200 gives the text "50 / 200" and the percentage 100 * 50 / 200 = 25;
        // multiplying before the integer division keeps it from rounding down to 0.
        if (max != 0) {
            intent.putExtra(PROGRESS_TEXT, "$progress / $max")
            intent.putExtra(PROGRESS, 100 * progress / max)
        }
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    fun sendProgressError(msg: String)
    {
        val intent = Intent(MP_DOWNLOAD_INTENT)
        intent.putExtra(TYPE, ERROR)
        intent.putExtra(MSG, msg)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    fun sendProgressTitle(msg: String)
    {
        val intent = Intent(MP_DOWNLOAD_INTENT)
        intent.putExtra(TYPE, TITLE)
        intent.putExtra(MSG, msg)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    fun sendToast(msg: String)
    {
        val intent = Intent(MP_DOWNLOAD_INTENT)
        intent.putExtra(TYPE, TOAST)
        intent.putExtra(MSG, msg)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }

    companion object {
        const val DOWNLOADING = "DOWNLOADING"
        const val PROCESSING = "PROCESSING"
        const val PROGRESS = "PROGRESS"
        const val PROGRESS_TEXT = "PROGRESS_TEXT"
        const val ERROR = "ERROR"
        const val FORCED = "FORCED"
        const val CHECKING = "CHECKING"
        const val UNPACK = "UNPACK"
        const val END = "END"
        const val MP_DOWNLOAD_INTENT = "mp-download-progress"
        const val TYPE = "TYPE"
        const val MSG = "MSG"
        const val TITLE = "TYPE"
        const val TOAST = "TOAST"
    }
}
