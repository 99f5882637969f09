/*
 * Connects an audio element in an MPWebView to native code. play() restores the saved position for
 * a URL and starts playback by running scripts, and the page calls the @JavascriptInterface
 * methods back as playback goes on. Positions are stored per URL, written at most once every 2000
 * ms and set back to zero when a track ends. The key is the URL from the last play call.
 */
package pl.mp.library.appbase.web

import android.content.Context
import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import java.util.Locale

import androidx.core.content.edit

import co.touchlab.kermit.Logger

import pl.mp.library.appbase.custom.MPWebView

class PlayerJsInterface(
    private val webView: MPWebView,
    val playlist: Boolean = false
) {

    interface PlayerActivityBridge {
        fun getNext(): Pair<String, String>
    }

    private var lastUrl: String? = null
    private val prefs: SharedPreferences = webView.context.getSharedPreferences("audio_progress", Context.MODE_PRIVATE)

    fun play(url: String) {
        lastUrl = url
        // The default of 0 stands for never played or reset by ended; only a positive value is
        // restored.
        val time = prefs.getFloat(url, 0f)
        webView.post {
            if (time > 0.0f)
                // With Locale.ROOT, 12.5 gives mpAudioPlayer.currentTime = 12.500000; and the seek
                // is run before play.
                webView.evaluateJavascript(String.format(Locale.ROOT, JS_PLAYER_SET_TIME, time), null)
            webView.evaluateJavascript(JS_PLAYER_PLAY, null)
        }
    }

    @JavascriptInterface
    fun ended() {
        Logger.i("KONIEC ODTWARZANIA")
        if( playlist )
            webView.playbackEnded()
        // Resetting to 0 makes the next play start from the beginning; the 2000 ms throttle
        // is cleared first so this write is not skipped.
        lastSave = 0L
        saveProgress(0.0)
    }

    @JavascriptInterface
    fun playing(time: Float, duration: Float) {
        Logger.e("Playing: ${duration*100/time}")
    }

    @JavascriptInterface
    fun postMessage(time:String, duration:String) {
        Logger.i("POST: $time, $duration")
        saveProgress(time.toDouble())
    }

    private var lastSave = 0L
    private fun saveProgress(time: Double) {
        val now = System.currentTimeMillis()
        // Example: after a write at 10000 ms, a call at 11500 ms is dropped and one at 12000 ms is
        // written.
        if(now - lastSave < 2000)
            return
        lastSave = now
        prefs.edit {
            putFloat(lastUrl, time.toFloat())
        }
    }
}
