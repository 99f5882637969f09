/*
 * Tests the bookmarks screen end to end. A TNM favourite is written through the Koin-provided DAO
 * before the activity is built, so the screen can load it when it is created. The test then reads
 * the selected tab and lays out the list so a row exists. Tapping that row must start the TNM
 * calculation activity with the favourite's title and its id as classification_id.
 */
package pl.mp.empendium.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav
import pl.mp.library.tnm.ActivityCalculate

/** A stored TNM favourite is listed on its tab in the bookmarks screen and a tap opens its classification. */
@RunWith(RobolectricTestRunner::class)
class EmpendiumFavActivityTest {
    @After
    fun tearDown() {
    }

    @Test
    fun tnmFavouriteListedAndOpened() {
        // runBlocking waits for the suspend insert, so the row is stored before the activity
        // queries for it. The 3 comes back as the classification_id extra.
        runBlocking { GlobalContext.get().get<AppDbDao>().insert(Fav(3, Fav.TNM, "Rak gruczołu krokowego")) }

        val activity = Robolectric.buildActivity(EmpendiumFavActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals("TNM", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step getChildAt(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Rak gruczołu krokowego", row.findViewById<TextView>(android.R.id.text1).text)

        row.performClick()
        // The started intent is read from the application's shadow, so the check works whichever
        // context the row's click used to start it.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(ActivityCalculate::class.java.name, started.component!!.className)
        assertEquals("Rak gruczołu krokowego", started.getStringExtra(Intent.EXTRA_TITLE))
        // 0 is only the fallback default, so a missing extra fails against 3.
        assertEquals(3, started.getIntExtra("classification_id", 0))
    }
}
