/*
 * Builds IcdActivity with Robolectric for icd9 and waits for the chapter list. It then taps one
 * row and waits for a child code, and checks both the child's text and the code header view. The
 * database file is written before the build, and tearDown closes the static database instance so
 * that the next test opens its own file.
 */
package pl.mp.library.icd

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.mp.empendium.R

/** ICD-9 from the top: the chapters, then a chapter opened with its header and children. */
@RunWith(RobolectricTestRunner::class)
class IcdBrowseTest {
    @After
    fun tearDown() {
        IcdTestData.forget()
    }

    @Test
    fun opensAnEntryAndItsChildren() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        IcdTestData.install(context, "icd9")
        val intent = Intent(context, IcdActivity::class.java).putExtra("name", "icd9")
        val activity = Robolectric.buildActivity(IcdActivity::class.java, intent).setup().get()
        IcdTestData.waitFor { "Wywiad, badanie, konsultacja i ocena" in IcdTestData.screenTexts(activity) }

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Position 1 is the row that gets opened; findViewHolderForAdapterPosition gives null for
        // a row that is not laid out, and the !! turns that into a failure.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        IcdTestData.waitFor { "89.0" in IcdTestData.screenTexts(activity) }

        val texts = IcdTestData.screenTexts(activity)
        assertTrue(texts.toString(), "Porada lekarska, wywiad i ocena" in texts)
        assertEquals("89", activity.findViewById<android.widget.TextView>(R.id.tv_code)!!.text.toString())
    }
}
