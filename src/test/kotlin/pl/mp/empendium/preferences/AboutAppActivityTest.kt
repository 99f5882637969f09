/*
 * Builds AboutAppActivity and reads the HTML it handed its WebView through loadDataWithBaseURL, as
 * recorded by the shadow. Matching Polish text with diacritics shows the page was decoded
 * correctly. The absence of the placeholder token shows the app's version was put in its place.
 */
package pl.mp.empendium.preferences

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.mp.empendium.R

/** The about screen shows its page (a windows-1250 asset) with the app's version put in. */
@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {

    @Test
    fun aboutPageShowsTheVersion() {
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        assertEquals("O aplikacji", activity.title)
        val page = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        // Version 5.0 must appear where the placeholder stood.
        assertTrue(page.data.contains("Wersja aplikacji: 5.0"))
        assertTrue(page.data.contains("łączy bazę leków"))
        // The escaped dollar signs give the literal $version$ token, which must no longer be in
        // the page.
        assertFalse(page.data.contains("\$version\$"))
    }
}
