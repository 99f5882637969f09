/*
 * Base for a book page screen that builds its look from the page's resource list. CSS and JS
 * entries are inlined into every HTML document that buildHtml produces, and the last non-empty CSS
 * entry also supplies the accent colour. resolveMainColor reads that colour from a header comment,
 * then from a --main-color rgb/rgba value, and otherwise falls back to the theme's colorPrimary.
 * applyToolbarColor paints that colour onto the content root and the toolbar. showReferenceInfo
 * looks up a citation in references and shows it, passed through buildHtml, in a bottom dialog.
 * When resources or references is null, styling, scripts and reference lookups are simply skipped.
 */
package app.book.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import co.touchlab.kermit.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import book.BookInterface
import book.PropertyRecord
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.book.room.BookDatabase
import popup.BottomInfoDialog
import web.FileStore

abstract class BookPageBase {

    var bookId: Int = 0
    var title: String = ""
    /**
     * Page assets. Entries are matched on whether bookType contains "css" or "js", so a type such
     * as "text/css" counts.
     */
    var resources: List<BookInterface>? = null
    /**
     * Citations, searched by exact name in showReferenceInfo.
     */
    var references: List<PropertyRecord>? = null

    abstract fun getTitleHtml(): String

    /**
     * Resolves the colour once and applies it to both the content root and the toolbar, so both
     * share one shade. Either view being absent is skipped without error.
     */
    fun applyToolbarColor(activity: FragmentActivity) {
        val color = resolveMainColor(activity)
        activity.findViewById<View>(android.R.id.content)?.setBackgroundColor(color)
        activity.findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
            toolbar.setBackgroundColor(color)
            val htmlTitle = getTitleHtml()
            // An empty HTML title leaves the toolbar's current title untouched.
            if (htmlTitle.isNotEmpty()) {
                // From API 24 the flagged fromHtml overload is used, because older releases only
                // have the single-argument form.
                toolbar.title =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        android.text.Html.fromHtml(htmlTitle, android.text.Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        android.text.Html.fromHtml(htmlTitle)
                    }
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    fun resolveMainColor(context: Context): Int {
        var colorHex = ""
        // Takes the last matching resource, so a later stylesheet's colour wins over an earlier
        // one's.
        val lastChapter: BookInterface? = resources?.let { notEmpty ->
            notEmpty.filter { !it.bookContent.isNullOrEmpty() }.lastOrNull {
                it.bookType.contains("css")
            }
        }
        if (lastChapter == null) {
            colorHex = ""
        } else {
            // getting color from the header values
            colorHex = lastChapter.bookContent ?: ""
            val matcher: Matcher =
                Pattern.compile("/\\*\\s*main\\-color:\\s*\\#([0-9a-zA-Z]+);\\s*\\*/")
                    .matcher(colorHex)
            if (matcher.find()) {
                // Keeps the whole matched comment rather than just the group. The hex digits are
                // cut out of it in the final step below.
                colorHex = matcher.group()
            } else { // if header values not present, then try to get it from css //if not found - use primary color
                try {
                    // Cuts out the text between the first parentheses after --main-color: and
                    // splits it on commas. Exactly three parts give an opaque rgb colour; any
                    // other count is read as rgba.
                    val rgb = colorHex
                        .substringAfter("--main-color:")
                        .substringAfter("(")
                        .substringBefore(")")
                        .split(",").map {
                            it.trim()
                        }
                    if (rgb.size == 3 && rgb[0] != null && rgb[1] != null && rgb[2] != null) {
                        return Color.rgb(rgb[0]!!.toInt(), rgb[1]!!.toInt(), rgb[2]!!.toInt())
                    } else {
                        return Color.argb(
                            (rgb[3]!!.toFloat() * 255).toInt(),
                            rgb[0]!!.toInt(),
                            rgb[1]!!.toInt(),
                            rgb[2]!!.toInt()
                        )
                    }
                } catch (exception: Exception) {
                    // After logging, control continues to the hex step below, which runs on the
                    // full stylesheet text and takes the six characters after its first #.
                    GlobalContext.get().get<Logger>().e("Error parsing color")
                }
            }
        }
        try {
            // Takes exactly six characters after the first #, so the alpha of an eight-digit hex
            // is dropped. Shorter text or non-hex characters throw, which sends control to the
            // theme fallback.
            val color = "#${colorHex.substringAfter("#").substring(0..5)}"
            GlobalContext.get().get<Logger>()
                .withTag(this::class.simpleName ?: "Unknown")
                .i("Using #%s color".format(color))
            return Color.parseColor(color)
        } catch (exception: Exception) {
            // if color is not present, then get default color
            GlobalContext.get().get<Logger>().e("Error parsing color 2")
            GlobalContext.get().get<Logger>()
                .withTag(this::class.simpleName ?: "Unknown")
                .i("Getting default color")
            // Theme fallback: with resolveRefs set to true, typedValue.data holds the resolved
            // colorPrimary value.
            val typedValue = TypedValue()
            context.theme.resolveAttribute(pl.mp.empendium.R.attr.colorPrimary, typedValue, true)
            return typedValue.data
        }
    }

    /**
     * Builds one HTML document in this order: every css resource concatenated into a style block,
     * then every js resource plus the scrolling helpers in a script block, then the content as the
     * body. Resources are appended in list order, so later CSS rules win at equal specificity.
     */
    fun buildHtml(content: String): String {
        // wrap content with html/body tags and apply theme's css
        val stringBuilder = StringBuilder()
        stringBuilder.append("<html><head><title></title><style type=\"text/css\">")
        resources?.forEach { if (it.bookType.contains("css")) stringBuilder.append(it.bookContent) }

        stringBuilder.append("</style>")

        stringBuilder.append("<script>")
        resources?.forEach { if (it.bookType.contains("js")) stringBuilder.append(it.bookContent) }

        val jsAddon =
            "\n\n            function getOffset(el) {\n                const rect = el.getBoundingClientRect();\n                return {\n                    top: rect.top + window.pageYOffset,\n                    left: rect.left + window.pageXOffset\n                };\n            }\n                                \n            function makeItScroll(id) {\n                 var element = document.getElementsByName(id)[0]\n                 var offsetTop = getOffset(element).top\n                 window.location = \"scrollto://\"+offsetTop\n            };\n            "
        stringBuilder.append(jsAddon)

        stringBuilder.append("</script>")

        stringBuilder.append("<body>")

        // Image paths in content carry this placeholder and are rewritten to the database's image
        // base URL.
        val newContent =
            content.replace("<<img_url_placeholder>>", BookDatabase.typeConverters.imgUrl)
        stringBuilder.append(newContent)

        stringBuilder.append("</body>")

        return stringBuilder.toString()
    }

    /** Whether this is the book's main page. */
    fun isDefaultBook() : Boolean {
        return bookId == BookDatabase.typeConverters.mainPage
    }

    /**
     * Shows nothing when references is null or no entry has this exact name. If names repeat, the
     * first match wins.
     */
    fun showReferenceInfo(activity: FragmentActivity, name: String) {
        // try to get whole reference info by name
        references?.find { it.name == name }?.let {
            // Each [access_date] becomes today's date in US English, with a full month name, a
            // two-digit day and a four-digit year. Null content gives an empty page, but the
            // dialog still opens.
            val info = it.content?.replace(
                "[access_date]",
                SimpleDateFormat(
                    "MMMM dd, yyyy",
                    Locale.US
                ).format(
                    Date()
                )
            ) ?: ""
            // wrap info with html/body tags and apply theme's css
            val html = buildHtml(info)

            // Inflated with no parent, because the dialog takes ownership of the view once
            // setContentView is called.
            val contentView: View =
                LayoutInflater.from(activity).inflate(pl.mp.empendium.R.layout.view_bottom_info, null)
            val webView: MPWebView = contentView.findViewById(pl.mp.empendium.R.id.bottom_webview)
            webView.isVerticalScrollBarEnabled = false
            FileStore.loadHtml(webView, html)
            // The call order is prepare, then setContentView, then show.
            val dialog = BottomInfoDialog(activity, 0)
            dialog.prepare()
            dialog.setContentView(contentView)
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun notifyTagIfEnabled() {
            // Throws IllegalStateException when feature 3 is enabled in the current edition's
            // license but its handler is null; otherwise it does nothing.
            val license = EditionRegistry.currentEdition(EditionType.CURRENT).license
            if (license.enabledFeatures().contains(3)) {
                // the handler must be present
                checkNotNull(license.handler)
            }
        }
    }

}
