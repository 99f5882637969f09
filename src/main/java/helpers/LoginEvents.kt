/*
 * Logs Firebase's standard LOGIN event, without parameters, each time onLoggedIn is called.
 */
package helpers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports a finished login to analytics. */
object LoginEvents {
    fun onLoggedIn(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }
}
