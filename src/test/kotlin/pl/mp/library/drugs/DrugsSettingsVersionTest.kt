/*
 * Checks two screens reached from SearchActivity's menu. Settings is opened by rerouting the
 * started intent to PrefActivity. The version screen is built from the started intent as it is.
 * The settings test seeds one history entry of each kind, MEDS and SUBST, and expects both to be
 * gone once the clear dialog is confirmed. The version test sets MedsPref's stored date before the
 * activity is created, reads how that date is shown, then waits for the decree name from
 * DrugsTestData.
 */
package pl.mp.library.drugs

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.preferences.PrefActivity
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.History
import pl.mp.library.drugs.data.MedsPref

/** The drugs menu's settings (through PrefActivity) and version screens. */
@RunWith(RobolectricTestRunner::class)
class DrugsSettingsVersionTest {
    @Before
    fun setUp() = DrugsTestData.install()

    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun settingsFromTheMenuClearTheHistory() {
        val dao = GlobalContext.get().get<AppDbDao>()
        // One entry of each kind is seeded, so the clear has to cover both kinds.
        runBlocking(Dispatchers.IO) { dao.insert(History(1, History.MEDS, "Apap", "paracetamol"), History(101, History.SUBST, "paracetamol", null)) }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(search).clickMenuItem(R.id.menu_settings)
        // The menu starts an intent by action only, and Robolectric records it instead of
        // launching anything.
        val intent = shadowOf(search).nextStartedActivity
        assertEquals("pl.mp.empendium.preferences.PreferencesMeds", intent.action)

        // setClassName points the same intent at PrefActivity, so the activity is built with
        // whatever the intent carries.
        intent.setClassName(ApplicationProvider.getApplicationContext(), PrefActivity::class.java.name)
        val prefs = Robolectric.buildActivity(PrefActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The cast fails the test unless frame_fragment holds a DrugsSettingsFragment.
        val fragment = prefs.supportFragmentManager.findFragmentById(pl.mp.empendium.R.id.frame_fragment) as DrugsSettingsFragment
        assertEquals("Leki", prefs.title)
        // no LEKI_PL licence: the licence rows keep "brak"
        assertEquals("brak", fragment.findPreference<Preference>("licencePref")!!.summary)

        // customPref opens a confirmation dialog, and its positive button does the clearing.
        fragment.findPreference<Preference>("customPref")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Both kinds are read, and a null list counts as empty.
        assertTrue(runBlocking(Dispatchers.IO) { dao.getHistory(History.MEDS).orEmpty() + dao.getHistory(History.SUBST).orEmpty() }.isEmpty())
    }

    @Test
    fun versionFromTheMenuShowsDatabaseDateAndDecree() {
        // The date is set before the activity exists, so the activity reads this value. The
        // expected text keeps the date and the hour and drops the minutes and seconds.
        MedsPref.lastMedsContextDate = "2025-06-02T06:00:00"
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        shadowOf(search).clickMenuItem(R.id.menu_version)
        val version = Robolectric.buildActivity(DrugsVersionActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()

        assertEquals("2025-06-02 06", version.findViewById<TextView>(R.id.tv_db_date).text.toString())
        // The decree name from the test data shows up only later, so it is polled.
        waitFor { version.findViewById<TextView>(R.id.tv_refund_date).takeIf { it.text == "Obwieszczenie" } }
    }
}
