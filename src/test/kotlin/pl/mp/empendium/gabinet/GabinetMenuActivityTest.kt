/*
 * Covers the View-based GabinetMenuActivity. On first setup it shows an AlertDialog: the positive
 * button stores accepted_eula_gabinet in default shared preferences, and the negative button
 * finishes the activity. After acceptance the RecyclerView menu holds three rows. The test taps
 * the first and third rows and pops each queued intent from the activity's shadow. A second build
 * in the same test shares the stored preference, so no dialog appears.
 */
package pl.mp.empendium.gabinet

import android.content.DialogInterface
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.icd.IcdActivity

/** The office menu (Views): EULA until accepted, then the menu; its items open their screens. */
@RunWith(RobolectricTestRunner::class)
class GabinetMenuActivityTest {

    @Test
    fun acceptStoresTheFlagAndTheMenuOpensIcd10() {
        val activity = Robolectric.buildActivity(GabinetMenuActivity::class.java).setup().get()
        // getLatestDialog returns the most recently shown dialog; the cast fails if the menu
        // showed a different dialog type.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button click posts the dismissal, so the looper is drained before isShowing is
        // checked.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accepted_eula_gabinet", false))

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Exactly three rows; positions 0 and 2 are tapped below.
        assertEquals(3, list.adapter!!.itemCount)
        // setup() lays the activity out, so the view holders already exist;
        // findViewHolderForAdapterPosition returns null for a row that was never bound.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IcdActivity::class.java.name, next.component!!.className)
        assertEquals("icd10", next.getStringExtra("name"))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Each tap queues one intent and nextStartedActivity pops them in order, so this read sees
        // only the third row's start.
        assertEquals("pl.mp.library.ewus.EwusActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        // Accepted once: the next opening shows no dialog.
        ShadowDialog.reset()
        Robolectric.buildActivity(GabinetMenuActivity::class.java).setup()
        // Because of the reset above, a null here means the second build showed no dialog rather
        // than returning the first one.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun declineClosesTheMenu() {
        val activity = Robolectric.buildActivity(GabinetMenuActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // With false as the fallback, a false here means declining left the preference unset.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accepted_eula_gabinet", false))
    }
}
