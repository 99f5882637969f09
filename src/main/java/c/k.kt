package c

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/**
 * Executor that runs the submitted runnable on the next draw of the activity's decor view.
 * It stops listening for draws once the fully drawn reporter has reported, or when no
 * runnable is pending after the deadline [s].
 */
class k(val v: m_2) : j_2, ViewTreeObserver.OnDrawListener, Runnable {
    /**
     * The pending runnable; it is cleared after it runs in onDraw.
     */
    var t: Runnable? = null
    /**
     * True while registered as a draw listener; a() uses it to avoid registering twice.
     */
    var u = false
    val s = SystemClock.uptimeMillis() + 10000 // 10 second upper bound

    /**
     * Runs [r] on the next draw of the decor view.
     */
    override fun execute(r: Runnable) {
        t = r
        val decorView = v.window.decorView
        // Already listening, so only a redraw is needed: invalidate on the main thread,
        // postInvalidate elsewhere.
        if (u) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            // Registration and the first invalidate run on the UI thread at the next animation
            // frame.
            decorView.postOnAnimation {
                a(decorView)
                decorView.invalidate()
            }
        }
    }

    override fun onDraw() {
        val r = t
        if (r != null) {
            r.run()
            t = null
            val fullyDrawnReporter = v.fullyDrawnReporter
            val reported = synchronized(fullyDrawnReporter.a) {
                fullyDrawnReporter.b
            }
            if (reported) {
                u = false
                // Removal is posted because a draw listener cannot be removed while draw callbacks
                // are being dispatched.
                v.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > s) {
            u = false
            v.window.decorView.post(this)
        }
    }

    override fun run() {
        v.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

    fun a(decorView: View) {
        if (!u) {
            u = true
            decorView.viewTreeObserver.addOnDrawListener(this)
        }
    }
}
