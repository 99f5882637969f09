/*
 * Hands in-page anchor links to the page's jumpToAnchor script instead of loading them, and the
 * Boolean reports whether the URL was consumed.
 */
package pl.mp.library.appbase.custom

import android.webkit.WebView
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

fun LinkHelper.handleAnchorLink(webView: WebView, url: String): Boolean {
    // Only the last path segment counts. For 'docs/page.html#dosage' the anchor is 'dosage', but
    // 'page#a/b' gives the segment 'b' and returns false.
    val lastPathSegment = url.substringAfterLast("/")
    if (lastPathSegment.contains("#")) {
        val anchor = lastPathSegment.substringAfterLast("#")
        val baseLogger = GlobalContext.get().get<Logger>()
        val tag = this::class.simpleName ?: "Unknown"
        val config = baseLogger.config
        val logger = Logger(config, tag)
        if (config.minSeverity <= Severity.Debug) {
            logger.log(Severity.Debug, tag, null, "Found anchor $anchor, trying to jump")
        }
        // The anchor comes from the URL, so it is passed as a quoted string literal
        webView.evaluateJavascript("jumpToAnchor(${JSONObject.quote(anchor)});", null)
        // True tells the caller that the link was handled.
        return true
    } else {
        return false
    }
}
