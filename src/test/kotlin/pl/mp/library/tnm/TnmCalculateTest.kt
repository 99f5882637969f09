/*
 * Writes the TNM database before each test and closes its static instance after. Each test builds
 * an activity with Robolectric from an intent like the one the list would send, then reaches into
 * fragments and list views directly. The pager is moved page by page, and ShadowLooper is idled so
 * fragments attach and clicks take effect. Results are read from ResultFragment and from the HTML
 * that the WebView shadow last loaded.
 */
package pl.mp.library.tnm

import android.content.Intent
import android.webkit.WebView
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.grades.GradeValue
import app.tnm.ui.GradeFragment
import app.tnm.ui.ResultFragment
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

/**
 * A classification's calculation as the list opens it (title and classification_id): choosing T,
 * N and M on the feature pages gives the stage on the result page; the notes and feature attention
 * screens show their texts.
 */
@RunWith(RobolectricTestRunner::class)
class TnmCalculateTest {
    @Before
    fun setUp() = TnmTestData.install(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        TnmTestData.forget()
    }

    @Test
    fun choosingTnmGivesTheStage() {
        // The title extra becomes the first line of the result text asserted below.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityCalculate::class.java)
            .putExtra(Intent.EXTRA_TITLE, "Rak żołądka")
            .putExtra("classification_id", 2)
        val activity = Robolectric.buildActivity(ActivityCalculate::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // The page index doubles as the grade_id looked for below, so pages 1, 2 and 3 carry T, N
        // and M.
        for ((page, value) in listOf(1 to "T2", 2 to "N0", 3 to "M0")) {
            pager.currentItem = page
            // Idling runs the pending work, so the fragment of the new page is attached before the
            // lookup.
            ShadowLooper.idleMainLooper()
            val fragment = activity.supportFragmentManager.fragments
                .filterIsInstance<GradeFragment>().first { it.requireArguments().getInt("grade_id") == page }
            val list = fragment.listView
            // Header rows are not GradeValue items, so the safe cast skips them; first fails the
            // test when no value has that name.
            val position = (0 until list.count).first { (list.getItemAtPosition(it) as? GradeValue)?.name == value }
            // performItemClick, given a freshly made row view, calls the list's item listener and,
            // in a choice list, also updates the checked position.
            list.performItemClick(list.adapter.getView(position, null, list), position, list.getItemIdAtPosition(position))
            ShadowLooper.idleMainLooper()
        }
        pager.currentItem = 4
        ShadowLooper.idleMainLooper()
        // The ResultFragment is on page 4; single() fails if there is none or more than one.
        val result = activity.supportFragmentManager.fragments.filterIsInstance<ResultFragment>().single()
        // With T2, N0 and M0 on classification 2 the stage is IB; the title, stage and chosen
        // features are joined with " \r\n" exactly as written.
        assertEquals("Rak żołądka \r\nKlasyfikacja TNM: IB \r\nWybrane cechy: T2, N0, M0", result.results)
        val page = shadowOf(result.webView).lastLoadDataWithBaseURL.data
        // The stage must also appear in the page HTML as the content of a span.
        assertTrue(page, page.contains(">IB</span>"))
    }

    @Test
    fun chosenGradeStaysCheckedUnderOneHeaderAfterResume() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityCalculate::class.java)
            .putExtra(Intent.EXTRA_TITLE, "Rak żołądka")
            .putExtra("classification_id", 2)
        val controller = Robolectric.buildActivity(ActivityCalculate::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<ViewPager>(R.id.pager).currentItem = 1
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments
            .filterIsInstance<GradeFragment>().first { it.requireArguments().getInt("grade_id") == 1 }
        val list = fragment.listView
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as? GradeValue)?.name == "T2" }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.getItemIdAtPosition(position))
        ShadowLooper.idleMainLooper()

        // Pause and resume rerun what onResume does. The header count of 1 checks that resuming
        // added no second header, and the checked position must still point at T2.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()

        assertEquals(1, fragment.listView.headerViewsCount)
        // checkedItemPosition and getItemAtPosition both count the header row, so they stay in
        // step.
        assertEquals("T2", (fragment.listView.getItemAtPosition(fragment.listView.checkedItemPosition) as GradeValue).name)
    }

    @Test
    fun notesAndAttentionScreensShowTheirTexts() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // ActivityClassificationDesc takes a classification id and ActivityGradeAttention takes a
        // grade id; each shows HTML in a WebView, which is read back from the shadow's last
        // loadDataWithBaseURL.
        val desc = Robolectric.buildActivity(
            ActivityClassificationDesc::class.java,
            Intent(context, ActivityClassificationDesc::class.java).putExtra("classification_id", 2)
        ).setup().get()
        val notes = shadowOf(desc.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(notes, notes.contains("<p><b>Klasyfikacja raka żołądka</b></p>"))
        // The paragraphs follow one another with nothing between them, so this check covers the
        // joined markup, not only the words.
        assertTrue(notes, notes.contains("Cecha T opisuje głębokość naciekania ściany.</p><p>Cecha N"))
        assertTrue(notes, notes.contains("Dotyczy raków żołądka."))

        val attention = Robolectric.buildActivity(
            ActivityGradeAttention::class.java,
            Intent(context, ActivityGradeAttention::class.java).putExtra("grade_id", 1)
        ).setup().get()
        val text = shadowOf(attention.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(text, text.contains("<b>CECHA T</b>"))
        assertTrue(text, text.contains("Ocena guza pierwotnego."))
    }
}
