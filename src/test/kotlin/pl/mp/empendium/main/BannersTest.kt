/*
 * Runs the app's own data update against a local BannersServer, waiting until AppData shows both
 * the JSON date and a new last-check time. It then checks banners.db and the main menu. The server
 * is closed by use before the menu opens, so the menu draws only from the database. BannersDb is a
 * singleton, so tearDown destroys it to keep later tests from opening this test's instance.
 */
package pl.mp.empendium.main

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.mp.empendium.EmpendiumApp
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.appbase.kotlin.Image
import stubs.banners.BannersServer

/** Banners: downloaded from the banners stand-in into banners.db, then drawn on the main menu. */
@RunWith(RobolectricTestRunner::class)
class BannersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Drops the singleton so a later getInstance opens the database afresh.
        BannersDb.destroyInstance()
    }

    @Test
    fun bannerDownloadedAndShownOnTheMenu() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        BannersServer.start(File("stubs/data/banners"), 443, File("stubs/banners-server/banners-server.p12"), host = "127.0.0.31").use {
            // The check time before the update; a changed value shows the update got past the
            // save.
            val before = AppData.bannerLastCheck
            // Clearing the stored date means the wait below only ends once this run stores the
            // JSON's date.
            AppData.bannerJsonDate = ""
            // the app's start work: the app config from Remote Config, then BannersUpdate.update(app, true)
            app.saveAppLanguage(app, "pl")
            app.updateData(true)
            // the JSON date is stored at the end of the save, the check time after it
            val deadline = System.currentTimeMillis() + 20_000
            // Both conditions must hold before the server closes. After 20 seconds the loop gives
            // up, and the database asserts below then report the failure.
            while ((AppData.bannerJsonDate != "2025-06-01T08:00:00Z" || AppData.bannerLastCheck == before) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        }
        val dao = BannersDb.getInstance(app).dao()
        // Exactly one banner row, and image 601 must hold non-empty downloaded bytes.
        assertEquals(1, dao.count())
        assertTrue(dao.getImageWithFile(601)!!.data!!.isNotEmpty())

        val scenario = ActivityScenario.launch(MenuModernActivity::class.java)
        // The view model picks its current banner asynchronously. Each poll reads it on the main
        // thread through onActivity until banner 501 is current or 10 seconds pass.
        rule.waitUntil(10_000) {
            var id: Int? = null
            scenario.onActivity { id = it.bannerViewModel.currentBanner?.id }
            id == 501
        }
        var image: Image? = null
        // single() fails unless the banner has exactly one image, whose height the drawn node is
        // compared against below.
        scenario.onActivity { image = it.bannerViewModel.currentBanner!!.images.single() }
        assertEquals(601, image!!.id)
        // drawn on the menu: the banner's tappable image, the one node there with neither text nor description
        rule.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            .assertIsDisplayed().assertHeightIsEqualTo(image!!.dpHeight)
    }
}
