/*
 * Turns text that may contain HTML into plain or styled text, using Html.fromHtml in legacy mode.
 */
package pl.mp.library.appbase

import android.text.Html
import android.widget.TextView

/**
 * Text helpers for titles and list rows that may hold HTML markup.
 */
object StringTools {
    /** The text without its HTML tags (and with entities decoded). */
    @JvmStatic
    fun stripHtmlTags(text: String?): String =
        if (text == null) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()

    /** Shows the text as HTML when it holds markup, else as it is; links are not made clickable. */
    @JvmStatic
    fun setTextMaybeHtmlNoLinks(view: TextView, text: String?) {
        // Only the presence of a '<' decides: text with entities such as &amp; but no tag is shown
        // as it is, and a null text leaves the view empty.
        if (text != null && text.contains('<')) {
            view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            view.text = text
        }
    }
}
