/*
 * With the TNM database installed, ActivityMain is built and one classification's row is found by
 * its text1 label. Its radio view is then clicked. The test checks both the stored favourites and
 * the bookmarks section of the same activity, without restarting it.
 */
package pl.mp.library.tnm

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.appbase.local.AppDbDao

/** Marking a classification as a favourite with its star: stored as favourite type 7, listed on top. */
@RunWith(RobolectricTestRunner::class)
class TnmFavouriteTest {
    @Before
    fun setUp() = TnmTestData.install(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        TnmTestData.forget()
    }

    @Test
    fun starMarksTheClassificationAsFavourite() {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.allLayout)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text1)?.text == "Rak gruczołu krokowego" }
        row.findViewById<View>(R.id.radio).performClick()
        ShadowLooper.idleMainLooper()

        val dao = GlobalContext.get().get<AppDbDao>()
        val favs = runBlocking { dao.getAllFavsByType(7) }.orEmpty()
        // There must be exactly one favourite of type 7, whose id 3 is the id this classification
        // has in the installed data.
        assertEquals(listOf(3), favs.map { it.id })
        val bookmarks = activity.findViewById<LinearLayout>(R.id.bookmarksLayout)
        // The bookmarks section is updated in place after the click and an idle, with no restart.
        assertEquals(1, bookmarks.childCount)
        assertEquals("Rak gruczołu krokowego", bookmarks.getChildAt(0).findViewById<TextView>(R.id.text1).text)
    }
}
