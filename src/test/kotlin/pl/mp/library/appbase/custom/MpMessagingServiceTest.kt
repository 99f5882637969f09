/*
 * Drives the Firebase messaging service the way the platform would. deliver() passes an intent to
 * FcmBroadcastProcessor, takes the service start it requested, runs that start on a
 * Robolectric-built service, and waits for a condition. The first delivery is a new-token intent
 * whose token must be logged. The second is a notification message that the library must show
 * itself, because no foreground process is listed. waitFor polls for up to 10 s, idling the main
 * looper each round.
 */
package pl.mp.library.appbase.custom

import android.app.ActivityManager
import android.app.Application
import com.google.firebase.messaging.FcmBroadcastProcessor
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MpMessagingServiceTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    /**
     * Hands the intent to Firebase's own dispatcher (what its broadcast receiver and token refresh
     * call), starts the service the system is asked to start, and waits for its worker thread.
     */
    private fun deliver(intent: Intent, done: () -> Boolean) {
        // process returns a Task; the following wait holds until it completes, so the service
        // start has been requested before it is read.
        val handed = FcmBroadcastProcessor(app).process(intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        waitFor { handed.isComplete }
        // nextStartedService removes the requested start, and the test runs that intent on the
        // service itself.
        val started = shadowOf(app as Application).nextStartedService
        assertEquals(MpMessagingService::class.java.name, started.component?.className)
        // startCommand(0, 1) passes flags 0 and start id 1. The service then works on its worker
        // thread, which is why a second wait follows.
        Robolectric.buildService(MpMessagingService::class.java, started).create().startCommand(0, 1)
        waitFor(done)
    }

    private fun waitFor(done: () -> Boolean) {
        // waitFor returns quietly on timeout. The assertions after it are what fail when the
        // condition never held.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun newTokenIsLoggedAndAMessageShowsItsNotification() {
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1")) {
            ShadowLog.getLogs().any { it.msg.contains("fcm-token-1") }
        }
        // The wait only needed the token somewhere in a log message; this requires the exact line.
        assertTrue(ShadowLog.getLogs().any { it.msg == "FCM token: fcm-token-1" })

        // the app is in the background, so the library shows the notification message itself
        val am = app.getSystemService(ActivityManager::class.java)
        // An empty process list means the app is not in the foreground.
        shadowOf(am).setProcesses(emptyList())
        val nm = app.getSystemService(NotificationManager::class.java)
        // gcm.n.e set to 1 marks the message as a notification message, so the library builds the
        // notification from the gcm.n.title and gcm.n.body fields.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m-1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Nowe wydanie")
            .putExtra("gcm.n.body", "Zaktualizowano bazę leków")
        deliver(message) { shadowOf(nm).allNotifications.isNotEmpty() }
        // single() fails if the message produced more than one notification.
        val shown = shadowOf(nm).allNotifications.single()
        assertEquals("Nowe wydanie", shadowOf(shown).contentTitle)
    }
}
