/*
 * createAndroidComposeRule launches TempActivity before each test; clicking the one node with the
 * text Temp must leave that activity finishing.
 */
package pl.mp.library.icd

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debug menu's "Temp" screen: shown, and its action closes it. */
@RunWith(RobolectricTestRunner::class)
class TempActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<TempActivity>()


    @Test
    fun showsAndCloses() {
        rule.onNodeWithText("Temp").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
