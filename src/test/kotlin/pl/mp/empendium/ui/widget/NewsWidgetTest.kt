/*
 * Tests the news home-screen widget against a local feed server. The test registers the widget's
 * receiver as an installed provider, binds id 7 to it, and sends the update broadcast that the
 * system would send. Glance renders through WorkManager, so the test work manager is set up first.
 * The test then polls the widget's view until it shows text or 60 s pass. shown() lays out the
 * remote view and walks it to produce the visible strings.
 */
package pl.mp.empendium.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper
import stubs.feeds.FeedServer

@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    /**
     * Collects every TextView's text depth-first. Other leaf views add nothing, so a view with no
     * text gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the widget as the home screen lays it out (the list makes its rows on layout). */
    private fun shown(widgets: ShadowAppWidgetManager, id: Int): List<String> {
        val view = widgets.getViewFor(id) ?: return emptyList()
        // The exact 1000x2000 size lets the collection view create its rows. Left unmeasured,
        // texts() would find nothing in it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 2000)
        return texts(view)
    }

    @Test
    fun widgetUpdateShowsTheNewsFromTheFeed() {
        // Glance runs each widget session as WorkManager work
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The server serves the files under the feeds directory over TLS on port 443 and is closed
        // when use ends.
        FeedServer.start(File("stubs/data/feeds"), 443, File("stubs/feed-server/feed-server.p12")).use {
            // the home screen places the widget: an id bound to the provider
            val provider = ComponentName(app, NewsWidgetReceiver::class.java)
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
            // Id 7 is used for the binding, for the update extras and for every lookup through
            // shown().
            widgets.bindAppWidgetId(7, provider)
            // and the system asks the receiver for its first update
            app.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7))
            )
            // A deadline loop: each round sleeps so WorkManager's threads can progress, then runs
            // main-looper tasks due within the next 100 ms. It stops at the first non-empty
            // rendering or after 60 s.
            val end = System.currentTimeMillis() + 60_000
            while (shown(widgets, 7).isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
            // The headline is looked for among all texts, not at a fixed position, so the order of
            // the rows does not matter.
            assertTrue(shown(widgets, 7).contains("Nowe zalecenia dotyczące leczenia nadciśnienia tętniczego"))
        }
    }
}
