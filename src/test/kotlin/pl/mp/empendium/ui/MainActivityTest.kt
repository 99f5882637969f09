/*
 * Starts the splash activity and runs its queued main-thread work. It then checks that the splash
 * hands over to the modern main menu and finishes itself.
 */
package pl.mp.empendium.ui

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.main.MenuModernActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun splashLeadsToTheMainMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Posted main-thread work runs here, before the started activity and the finishing flag
        // are read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MenuModernActivity::class.java.name, next.component?.className)
        assert(activity.isFinishing)
    }
}
