/*
 * Tests the generic fragment host. Its intent carries a title resource and a fragment class name,
 * and the activity must take that title and place an instance of that class in frame_fragment.
 * With a null class name the host must finish itself.
 */
package pl.mp.library.appbase.custom

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.mp.library.appbase.R
import pl.mp.library.appbase.pref.PreferencesDiagFragment

/** The fragment host shows the fragment named in its intent under the given title. */
@RunWith(RobolectricTestRunner::class)
class FragmentByNameActivityTest {

    /**
     * The title extra is a resource id. A null className still puts the key, so the host sees the
     * extra present but null.
     */
    private fun intent(className: String?) =
        Intent(ApplicationProvider.getApplicationContext(), FragmentByNameActivity::class.java)
            .putExtra(FragmentByNameActivity.PARAM_TITLE, R.string.bookmarks)
            .putExtra(FragmentByNameActivity.PARAM_CLASS_NAME, className)

    @Test
    fun showsTheNamedFragment() {
        val activity = Robolectric.buildActivity(FragmentByNameActivity::class.java,
            intent(PreferencesDiagFragment::class.java.name)).setup().get()
        // The expected text is the bookmarks string in the test's default locale, which checks
        // that the resource id was resolved into the title.
        assertEquals("Ulubione", activity.title)
        val shown = activity.supportFragmentManager.findFragmentById(R.id.frame_fragment)
        assertTrue(shown is PreferencesDiagFragment)
    }

    @Test
    fun closesWithoutAClassName() {
        val activity = Robolectric.buildActivity(FragmentByNameActivity::class.java, intent(null)).setup().get()
        // No fragment can be made without a name, so the host closes during setup.
        assertTrue(activity.isFinishing)
    }
}
