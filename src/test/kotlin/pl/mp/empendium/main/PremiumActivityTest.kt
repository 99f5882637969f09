/*
 * Starts a local PremiumServer before each test and closes it after, so the page is reachable
 * while PremiumActivity loads. The activity builds its URL from Remote Config defaults, which the
 * test installs first. The test waits for the WebView's shadow to record a load, then fetches that
 * URL itself to see the served page. Finally it checks the share menu item and back navigation.
 */
package pl.mp.empendium.main

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import stubs.premium.PremiumServer

/** The premium page: its address from Remote Config, served by the premium stand-in, shared from the menu. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private lateinit var server: PremiumServer

    @Before
    fun setUp() {
        server = PremiumServer.start(File("stubs/data/premium"), 443, File("stubs/premium-server/premium-server.p12"), host = "127.0.0.21")
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun premiumPageLoadsFromTheStandIn() {
        // the splash gives Remote Config its defaults before the menu opens this screen
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        val controller = Robolectric.buildActivity(PremiumActivity::class.java).setup()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 5000
        // Polls in 20 ms steps for up to 5 seconds, draining the main looper each time so posted
        // work runs. lastLoadedUrl stays null until loadUrl is called.
        while (shadowOf(activity.webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val url = shadowOf(activity.webView).lastLoadedUrl
        // The query carries the language as POLISH plus force_light=true.
        assertEquals("https://premium.example/?lang=POLISH&force_light=true", url)
        // what the web view gets at that address: the stand-in's page
        assertTrue(URL(url).readText().contains("<h1>Pakiet Premium</h1>"))

        shadowOf(activity).clickMenuItem(R.id.share)
        // Sharing starts a chooser; the send intent itself is its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the loaded URL prefixed with "Zobacz: ".
        assertEquals("Zobacz: $url", shared.getStringExtra(Intent.EXTRA_TEXT))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back finishes the activity rather than leaving it on the page.
        assertTrue(activity.isFinishing)
    }
}
