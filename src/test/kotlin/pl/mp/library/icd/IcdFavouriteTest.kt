/*
 * Opens IcdActivity straight at J01 twice with the same intent, which carries name, parentId and
 * code. The first activity stores the favourite through its fragment's menu handler, and the DAO
 * confirms the write. A second activity built from the same intent must then show J01 with its
 * name. Both activities read the one database file installed at the start.
 */
package pl.mp.library.icd

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import pl.mp.empendium.R
import pl.mp.library.appbase.local.AppDbDao

/**
 * ICD-10 favourite: the star stores the entry as a favourite of type 4, and the favourite opens it
 * again (as the favourites screen does: extras name, parentId 0, code).
 */
@RunWith(RobolectricTestRunner::class)
class IcdFavouriteTest {
    @After
    fun tearDown() {
        IcdTestData.forget()
    }

    @Test
    fun marksAFavouriteAndOpensItAgain() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        IcdTestData.install(context, "icd10")
        val open = Intent(context, IcdActivity::class.java).putExtra("name", "icd10")
            .putExtra("parentId", 0).putExtra("code", "J01")
        val activity = Robolectric.buildActivity(IcdActivity::class.java, open).setup().get()
        IcdTestData.waitFor { activity.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "J01" }

        // The handler sits on the primary navigation fragment of the container fragment's child
        // manager, not on the activity, so the test reaches it through two fragment managers.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment!!
        // Passing a RoboMenuItem with the fav id skips the toolbar and calls the handler directly.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.fav))
        val dao = GlobalContext.get().get<AppDbDao>()
        // The write completes asynchronously, so the DAO is polled; waitFor does not fail on
        // timeout, which is why assertNotNull follows.
        IcdTestData.waitFor { runBlocking { dao.getFav(9, 4) } != null }
        val fav = runBlocking { dao.getFav(9, 4) }
        assertNotNull(fav)
        assertEquals("J01", fav!!.name)

        val again = Robolectric.buildActivity(IcdActivity::class.java, open).setup().get()
        IcdTestData.waitFor { again.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "J01" }
        assertEquals("Ostre zapalenie zatok", again.findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }
}
