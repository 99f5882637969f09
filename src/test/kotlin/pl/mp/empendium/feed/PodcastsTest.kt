/*
 * Launches PodcastsActivity under Robolectric with the FeedStandIn rule in place, waits for an
 * episode title to be drawn, taps it and checks which activity start the tap requested.
 * Robolectric's shadow records started intents instead of running them. The test reads the first
 * queued intent and then checks that the queue is empty, which shows the tap asked for exactly one
 * screen.
 */
package pl.mp.empendium.feed

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import menu.AUTHORISATION_ACTIVITY
import pl.mp.empendium.FeedStandIn

/**
 * Podcasts: the first series' episodes come from the feed stand-in; an episode needs login, so an
 * unlogged user's tap opens the login screen and not the episode.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val feeds = FeedStandIn()

    @Test
    fun unloggedEpisodeTapOpensLogin() {
        val episode = "Podsumowanie tygodnia: 50/2026"
        val scenario = ActivityScenario.launch(PodcastsActivity::class.java)
        // The list fills asynchronously, so the semantics tree is polled for up to 20 seconds.
        // onAllNodesWithText with fetchSemanticsNodes yields an empty list rather than failing
        // while nothing matches yet.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(episode).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(episode).onFirst().performClick()
        var next: Intent? = null
        scenario.onActivity { next = shadowOf(it).nextStartedActivity }
        assertEquals(AUTHORISATION_ACTIVITY, next!!.component!!.className)
        // The login intent must carry the string extra "id" equal to "15".
        assertEquals("15", next!!.getStringExtra("id"))
        // nextStartedActivity removes the intent it returns, so a null on this second read shows
        // the tap started nothing besides the login screen.
        scenario.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) }
    }
}
