/*
 * Handles touches on a banner image: when a finger lifts, it logs the touch position and, if the
 * banner has an action, opens that action as a URI with a view intent and then reports the click
 * through the banner display. The event is never consumed.
 */
package pl.mp.library.appbase.kotlin

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

class BannerTouchListener(val bannerDisplay :  BannerDisplay, val imageView: ImageView, val banner : Banner) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                val x: Float = event.x
                val y: Float = event.y
                // The view is assumed non-null here. Its left and top offsets are subtracted from
                // the event coordinates, and the results are used only in the log line.
                val view_x : Float = x - v!!.left
                val view_y : Float = y - v.top
                val logger: Logger = GlobalContext.get().get()
                logger.withTag(bannerDisplay::class.simpleName ?: "Unknown").d("s_x: " + x + " s_y: " + y + ", view_x: " + view_x + ", view_y: " + view_y)

                if (this.banner.action != null) {
                    Intent(Intent.ACTION_VIEW).also { browserIntent ->
                        browserIntent.data = Uri.parse(banner.action)
                        // The activity is started before the click is reported. If no app can
                        // handle the URI, startActivity throws and sendBannerClick is never
                        // reached.
                        imageView.context.startActivity(browserIntent)
                    }
                    bannerDisplay.sendBannerClick(imageView.context, banner)
                }
            }
        }
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false
    }
}
