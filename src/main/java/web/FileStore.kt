/*
 * Loads an HTML string so that its relative links and resources resolve against the assets folder.
 */
package web

import android.webkit.WebView

/** Shows book HTML in a web view. */
object FileStore {
    @JvmStatic
    fun loadHtml(webView: WebView, html: String) {
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }
}
