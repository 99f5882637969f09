/*
 * A WebView with JavaScript and DOM storage enabled that hides an optional progress view when a
 * page finishes, makes itself visible, and copies web page titles to the hosting activity. Link
 * navigation is handed to an optional LinkHelper. The Back key walks the page history before
 * falling back to the default key handling.
 */
package pl.mp.library.appbase.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

open class WebViewForOnlineContent : WebView {
    /**
     * The host sets this before loading; it stays shown until the first page finishes.
     */
    var progressBar: View? = null
    var linkHelper: LinkHelper? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressBar()
                //show content after hiding progress
                visibility = VISIBLE
                // Skips non-http and blank pages, so the activity title only reflects loaded web
                // content; the context must be an Activity, or the cast fails.
                if (url.startsWith("http") &&
                    view.title != "about:blank"
                ) {
                    (context as Activity).title = view.title
                }
            }

            // Only the request-based overload is overridden, so below API 24 links load in the
            // WebView itself.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ) =
                handleUrl(request.url)

            private fun handleUrl(linkUri: Uri): Boolean {
                GlobalContext.get().get<Logger>()
                    .withTag(this::class.simpleName ?: "Unknown")
                    .i(String.format("network.webview.url: %s", this@WebViewForOnlineContent.url))
                // Returning false, which also happens when no helper is set, lets the WebView load
                // the link itself; true means the helper handled it.
                return linkHelper?.handleClick(context, linkUri.toString()) ?: false
            }
        }
    }

    private fun hideProgressBar() {
        progressBar?.visibility = GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }
}
