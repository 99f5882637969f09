/*
 * Each test launches Calculators2Activity, then delivers a calculator link to the running screen
 * through newIntent and checks what the screen starts.
 */
package pl.mp.empendium.feed

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.empendium.FeedStandIn

/**
 * The Compose calculators screen: it refreshes kalkulatory/<locale> from the feed stand-in into the
 * feeds database, and a calculator link with an id opens that calculator's details.
 */
@RunWith(RobolectricTestRunner::class)
class Calculators2Test {
    @get:Rule
    val feeds = FeedStandIn()

    @Test
    fun calculatorLinkOpensTheStoredCalculator() {
        val controller = Robolectric.buildActivity(Calculators2Activity::class.java).setup()
        val activity = controller.get()
        val dao = FeedsDb.get(activity).dao()
        // Polls the feeds database up to 200 times, 100 ms apart, until calculator 5001 is stored.
        // The link is sent only afterwards, so its lookup can succeed.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (runBlocking { dao.find(5001) } != null) break
            Thread.sleep(100)
        }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/kalkulatory/5001")))
        var next: Intent? = null
        // Up to 50 rounds of looper idling wait for the details activity; next!! below fails if
        // none was started.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        assertEquals(FeedDetailsActivity::class.java.name, next!!.component!!.className)
        // The started intent carries the stored calculator, recognised by its title.
        assertEquals("Kalkulator BMI", FeedDetailsActivityArgs.fromBundle(next!!.extras!!).feed.title)
    }

    @Test
    fun calculatorLinkWithoutAnIdIsIgnored() {
        val controller = Robolectric.buildActivity(Calculators2Activity::class.java).setup()
        val activity = controller.get()
        // the test app only prints what escapes a thread; on a device it would end the app
        val uncaught = mutableListOf<Throwable>()
        // Replaces the test app's printing handler, so any background exception is collected and
        // asserted. The next test's app installs its own handler again.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/kalkulatory/bmi")))
        // A single idle runs the link handling; this link ends in a word, not a numeric id.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Throwable>(), uncaught)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
