/*
 * Runs one of five actions against t when invoked, with s choosing the branch. Cases 0 to 3 each
 * make a single call, and any other value of s builds a g0_2 value and returns it.
 */
package c

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.SavedStateViewModelFactory

// Lazy initializers of [m_2]; [s] selects which one runs.
class c_2(
    val t: m_2,
    val s: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (s) {
        0 -> t.reportFullyDrawn()
        1 -> m_2.f(t)
        2 -> v6.a_2().also { t.navigationEventDispatcher.b(it) }
        3 -> SavedStateViewModelFactory(t.application, t, t.intent?.extras)
        else -> {
            val liveData = g0_2(b_2(t, 1))
            // Below API 33 nothing is added to the lifecycle; otherwise the addition runs on the
            // main thread, and is posted there when invoke is called from another thread.
            if (Build.VERSION.SDK_INT >= 33) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler(Looper.getMainLooper()).post { t.lifecycle.a(d_2(0, liveData, t)) }
                } else {
                    t.lifecycle.a(d_2(0, liveData, t))
                }
            }
            liveData
        }
    }
}
