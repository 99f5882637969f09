/*
 * Builds GabinetVersionActivity and checks its title and three labels. The app version text must
 * begin with 5.0, the ICD-10 label must read exactly 1 and the eWUŚ label exactly 5.0.
 */
package pl.mp.empendium.preferences

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.mp.empendium.R

/** The office version screen shows the app's version and the ICD and eWUŚ versions. */
@RunWith(RobolectricTestRunner::class)
class GabinetVersionActivityTest {

    @Test
    fun showsTheVersions() {
        val activity = Robolectric.buildActivity(GabinetVersionActivity::class.java).setup().get()
        assertEquals("Gabinet – wersja", activity.title)
        // startsWith allows anything after 5.0 in the app version text.
        assertTrue(activity.findViewById<TextView>(R.id.tv_app_version).text.startsWith("5.0"))
        assertEquals("1", activity.findViewById<TextView>(R.id.icd10_version_label).text.toString())
        assertEquals("5.0", activity.findViewById<TextView>(R.id.ewus_version_label).text.toString())
    }
}
