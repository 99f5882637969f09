/*
 * Starts one activity and follows the explicit intents it fires, activity to activity, up to five
 * times. It then saves the final window as an image and prints its texts. All eight servers start
 * before the first activity and are closed in finally, whatever the launch does. Texts come from
 * plain TextViews and from the Compose semantics tree, and invisible branches are skipped.
 */
package pl.mp.empendium

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import stubs.banners.BannersServer
import stubs.book.BookServer
import stubs.data.DataServer
import stubs.drugs.DrugsServer
import stubs.ewus.EwusServer
import stubs.feeds.FeedServer
import stubs.licence.LicenceServer
import stubs.premium.PremiumServer

/**
 * The program's start under Robolectric (see README): launches the activity named by
 * -Dactivity (default: the launcher MainActivity) with the server stand-ins of stubs/ running,
 * follows the activities it starts, lets each settle, prints the texts on screen and saves a PNG
 * of the last window to -Dpng.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun launch() {
        // A missing or blank activity property falls back to the main activity.
        val name = System.getProperty("activity").takeUnless { it.isNullOrBlank() }
            ?: "pl.mp.empendium.ui.MainActivity"
        // Each server listens on port 443 of its own loopback address, so all of them can share
        // one port.
        val standIns = listOf(
            FeedServer.start(File("stubs/data/feeds"), 443, File("stubs/feed-server/feed-server.p12")),
            DataServer.start(File("stubs/data"), 443, File("stubs/data-server/data-server.p12"), host = "127.0.0.2"),
            BookServer.start(File("stubs/data/book"), 443, File("stubs/book-server/book-server.p12"), host = "127.0.0.3"),
            PremiumServer.start(File("stubs/data/premium"), 443, File("stubs/premium-server/premium-server.p12"), host = "127.0.0.21"),
            EwusServer.start(File("stubs/data/ewus"), 443, File("stubs/ewus-server/ewus-server.p12"), host = "127.0.0.5"),
            LicenceServer.start(443, File("stubs/licence-server/licence-server.p12"), host = "127.0.0.22"),
            BannersServer.start(File("stubs/data/banners"), 443, File("stubs/banners-server/banners-server.p12"), host = "127.0.0.31"),
            DrugsServer.start(File("stubs/data/drugs"), 443, File("stubs/drugs-server/drugs-server.p12"), host = "127.0.0.41"),
        )
        try {
            launch(name)
        } finally {
            standIns.forEach { it.close() }
        }
    }

    private fun launch(name: String) {
        var intent: Intent? = Intent().setClassName("pl.mp.empendium", name)
        var activity: Activity? = null
        var hops = 0
        // The test runs before the increment: hops 0 to 4 pass, so at most five activities start.
        // A null intent stops the loop without counting.
        while (intent != null && hops++ < 5) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("== start ${cls.name}")
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            // Only the first intent the activity started is followed; any others are left unread.
            intent = shadowOf(activity).nextStartedActivity
            if (intent != null && intent.component == null) {
                // An implicit intent, such as a view of a web address, names no activity to build,
                // so it is printed and the chain ends.
                println("== it sends ${intent.action} ${intent.dataString ?: ""}"); intent = null
            }
        }
        settle()
        // The loop always runs at least once, because the first intent is not null, so activity is
        // set.
        val root = activity!!.window.decorView
        val png = File(System.getProperty("png").takeUnless { it.isNullOrBlank() } ?: "target/screen.png")
        png.absoluteFile.parentFile.mkdirs()
        // A window not yet measured has zero size, and createBitmap rejects zero dimensions, so
        // each dimension is kept at 1 or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // drawing lays the window out (lazy lists compose their items then), so the texts come after
        println("== texts on ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        println("== window saved to ${png.absolutePath}")
    }

    /**
     * Runs twenty rounds. Each round advances the main looper by 100 ms and sleeps 50 ms of real
     * time, so background threads can progress. That gives two seconds of looper time in about one
     * second of waiting.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(Duration.ofMillis(100).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /**
     * Walks the tree depth-first in view order; an invisible view hides its whole subtree, Compose
     * content included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose root yields its semantics texts first and then any views it hosts. The cast
        // assumes the root is a ViewGroup.
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree, so every node reports its own Text and ContentDescription, parents
     * before children.
     */
    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            node.children.flatMap { semantics(it) }
}
