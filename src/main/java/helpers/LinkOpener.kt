/*
 * Starts an ACTION_VIEW intent for the parsed url. When no app can handle it, startActivity throws
 * ActivityNotFoundException.
 */
package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web address in the browser. */
object LinkOpener {
    fun open(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
