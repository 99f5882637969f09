/*
 * A WebView that enables JavaScript, exposes a PlayerJsInterface to pages as AndroidPlayer, and
 * routes link clicks through an optional LinkHelper. When a page finishes, it hides the progress
 * bar, jumps to any pending anchor, copies the title into the action bar and injects a script
 * forwarding the first audio element's events to AndroidPlayer. In playlist mode it then starts
 * playback. The hosting context must be an AppCompatActivity, and for playbackEnded a
 * PlayerActivityBridge.
 */
package pl.mp.library.appbase.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import org.json.JSONObject

import logging.logger

import pl.mp.library.appbase.web.PlayerJsInterface

class MPWebView(val ctx: Context, att: AttributeSet): WebView(ctx, att)
{
    companion object
    {
        const val ANDROID_PLAYER = "AndroidPlayer"

        // A throwaway WebView is used because the cache belongs to the whole app, and the OK toast
        // confirms completion.
        fun clearCache(ctx:Context)
        {
            WebView(ctx).apply {
                clearCache(true)
                clearFormData()
                clearHistory()
            }

            Toast.makeText(ctx, "OK", Toast.LENGTH_SHORT).show()
        }
    }

    private var jsInterface: PlayerJsInterface

    var progressBar:View? = null
    var searchQuery:String? = null

    private var pageLoaded:Boolean = false
    /**
     * The element name loadAnchor scrolls to after every page load, which stays set until it is
     * replaced.
     */
    var anchor:String? = null
    var linkHelper:LinkHelper? = null

    init {
        jsInterface = PlayerJsInterface(this, false)
        setClient()
    }

    private fun hideProgressBar()
    {
        progressBar?.visibility = View.GONE
    }

    fun loadAnchor()
    {
        anchor?.let { anchor ->
            logger().i {"Jumping to: $anchor"}

            // JSONObject.quote turns the anchor into an escaped JS string literal, and
            // makeItScroll must already exist in the page.
            evaluateJavascript("makeItScroll(${JSONObject.quote(anchor)});", null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    {
        // Back walks the web history first and reaches the activity only when there is none.
        return if(keyCode == KeyEvent.KEYCODE_BACK && canGoBack())
        {
            goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun playbackEnded()
    {
        // getNext yields a base URL and HTML pair, and post runs the load on the UI thread
        // whatever thread calls this.
        val next = (context as PlayerJsInterface.PlayerActivityBridge).getNext()

        post {
            loadDataWithBaseURL(next.first, next.second, "text/html", "UTF-8", null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setClient()
    {
        settings.javaScriptEnabled = true

        addJavascriptInterface(jsInterface, ANDROID_PLAYER)

        webViewClient = object: WebViewClient()
        {
            private fun handleUrl(url:String):Boolean
            {
                logger().i { "URL: %s".format(url) }

                return linkHelper?.handleClick(ctx, url) ?: false
            }

            override fun onPageFinished(view: WebView, url: String)
            {
                pageLoaded  = true
                visibility = View.VISIBLE

                hideProgressBar()

                loadAnchor()

                // Pages titled about:blank and non-http URLs leave the action bar title unchanged.
                if(url.startsWith("http") && view.title != ("about:blank"))
                    (ctx as AppCompatActivity).supportActionBar?.title = view.title

                evaluateJavascript(
                    """
    const mpAudioPlayer = document.querySelector("audio");

    if( mpAudioPlayer ) {
        mpAudioPlayer.addEventListener("playing", (event) => {
            AndroidPlayer.playing(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
        
        mpAudioPlayer.addEventListener("seeked", (event) => {
            AndroidPlayer.postMessage(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
        
        mpAudioPlayer.addEventListener("ended", (event) => {
            AndroidPlayer.ended();
        });
        
        mpAudioPlayer.addEventListener("timeupdate", (event) => {
            AndroidPlayer.postMessage(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
    }
""", null)

                // In playlist mode the finished URL is handed to the interface to start playback.
                if(jsInterface.playlist)
                    jsInterface.play(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
            {
                val url = request.url.toString()

                return if(url.startsWith("scrollto"))
                {
                    val offset = url.replace("scrollto://", "").toFloat()

                    logger().d { "Anchor offset $offset" }

                    (view.parent.parent as NestedScrollView).scrollTo(0, offset.toPx.toInt())
                    // True stops WebView from trying to load the pseudo-URL.
                    true
                }
                else
                {
                    // When there is no helper or it declines, false lets WebView load the URL
                    // itself.
                    handleUrl(request.url.toString())
                }
            }
        }
    }

    fun setVideoPlaybackEnabled()
    {
        settings.setMediaPlaybackRequiresUserGesture(false)
        // Allows playback without a tap and sends fullscreen video to the hosting activity.
        webChromeClient = FullScreenVideoWebChromeClient(context as Activity)
    }

    fun setPlaylistPlayer(enable: Boolean)
    {
        // The interface is swapped under the same name, and pages see the new object after the
        // next load.
        removeJavascriptInterface(ANDROID_PLAYER)

        jsInterface = PlayerJsInterface(this, enable)
        addJavascriptInterface(jsInterface, ANDROID_PLAYER)
    }
}
