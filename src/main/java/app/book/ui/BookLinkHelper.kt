/*
 * Routes link clicks from web content. Links that match the current book edition's link prefix
 * open in BookActivity, other http links go to the default handler, and every click is reported as
 * handled.
 */
package app.book.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import pl.mp.library.appbase.custom.LinkHelper
import pl.mp.library.book.BookActivity

class BookLinkHelper : LinkHelper {
    override fun handleClick(context: Context, url: String): Boolean {
        // Non-http URLs first go through handleDefault, and only a false result reaches the prefix
        // check. An http URL skips handleDefault here because of short-circuiting.
        if (url.startsWith("http") || !LinkHelper.handleDefault(context, url)) {
            if (url.startsWith(EditionRegistry.currentEdition(EditionType.BOOK).linkPrefix)) {
                val intent = Intent(context, BookActivity::class.java)
                intent.data = Uri.parse(url)
                context.startActivity(intent)

            } else if (url.startsWith("http")) {
                LinkHelper.handleDefault(context, url)
            }
        }

        // Always true, so the caller treats every URL as consumed, even one that matched neither
        // branch.
        return true
    }

    override fun jumpToAnchorIfExist(view: WebView, url: String): Boolean {
        return super.jumpToAnchorIfExist(view, url)
    }
}
