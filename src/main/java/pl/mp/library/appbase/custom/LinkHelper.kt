package pl.mp.library.appbase.custom

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Toast

import androidx.core.net.toUri

interface LinkHelper
{
    // MPWebView returns this result from shouldOverrideUrlLoading, so true means the click was
    // handled and WebView does not load the URL.
    fun handleClick(ctx: Context, url: String): Boolean

    fun jumpToAnchorIfExist(view: WebView, url:String): Boolean
    {
        return handleAnchorLink(view, url)
    }

    companion object
    {
        const val ANCHOR_JUMP_JS = """

            function getOffset(el) {
                const rect = el.getBoundingClientRect();
                return {
                    top: rect.top + window.pageYOffset,
                    left: rect.left + window.pageXOffset
                };
            }
                                
            function makeItScroll(id) {
                 var element = document.getElementsByName(id)[0]
                 var offsetTop = getOffset(element).top
                 window.location = "scrollto://"+offsetTop
            };
            """

        // Plain substring match, so the host text anywhere in the URL, query included, counts as
        // internal.
        fun checkIfInternalLink(url: String) =
            url.contains("docsite.example") || url.contains("publisher.example")

        fun handleDefault(ctx: Context, url: String, strip:Boolean = true):Boolean
        {
            val intent = Intent(Intent.ACTION_VIEW)

            // With strip, everything from the first '&' is dropped, e.g. "x?a=1&b=2" opens as
            // "x?a=1".
            if(strip)
                intent.data = url.substringBefore("&").toUri()
            else
                intent.data = url.toUri()

            return try
            {
                ctx.startActivity(intent)
                true
            }
            catch(e:Exception)
            {
                // False when no activity can handle the intent or starting it throws, leaving the
                // caller to fall back.
                false
            }
        }

        fun sendEmail(ctx: Context, recipient: String, subject:String, message:String)
        {
            val mIntent = Intent(Intent.ACTION_SEND)

            mIntent.setDataAndType("mailto:".toUri(), "text/plain")
            mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            mIntent.putExtra(Intent.EXTRA_TEXT, message)

            try
            {
                ctx.startActivity(
                    Intent.createChooser(
                        mIntent,
                        null
                    )
                )
            }
            catch (error: Exception)
            {
                // A failure is shown to the user as a long toast with the exception message.
                Toast.makeText(ctx, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
