/*
 * Starts a local HTTPS server on port 443 for the test and opens IcdActivity for icd10 with no
 * database file in place. The test accepts the download dialog and waits for the chapters. The
 * server is a field, so it starts when JUnit creates the test instance, and tearDown closes it
 * along with the static database.
 */
package pl.mp.library.icd

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.data.DataServer
import java.io.File

/**
 * First open of ICD-10: the download dialog, the download of R.string.url_data_icd10 from
 * data.example (the data stand-in on 127.0.0.2:443, see stubs/data-server/README.md), the file
 * installed as icd10.db, then the top of the tree.
 */
@RunWith(RobolectricTestRunner::class)
class IcdDownloadTest {
    private val server = DataServer.start(
        File("stubs/data"), 443, File("stubs/data-server/data-server.p12"), host = "127.0.0.2"
    )

    @After
    fun tearDown() {
        server.close()
        IcdTestData.forget()
    }

    @Test
    fun downloadsTheDataThenShowsTheTree() {
        // No install runs here, and install is what would normally reset the factory, so the reset
        // is done directly.
        IcdTestData.freshViewModelFactory()
        val intent = Intent(ApplicationProvider.getApplicationContext(), IcdActivity::class.java).putExtra("name", "icd10")
        val controller = Robolectric.buildActivity(IcdActivity::class.java, intent).setup()
        // The dialog may appear only after some main-looper work, so the test polls for it before
        // it casts it and presses the positive button.
        IcdTestData.waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After the download the activity recreates itself; the controller then holds the new one.
        IcdTestData.waitFor { "Choroby układu oddechowego" in IcdTestData.screenTexts(controller.get()) }
        val activity = controller.get()
        // The download must leave the file at the same path where install puts it in the other
        // tests.
        assertTrue(activity.getDatabasePath("icd10.db").exists())
        val texts = IcdTestData.screenTexts(activity)
        assertTrue(texts.toString(), "A00-B99" in texts && "Choroby układu oddechowego" in texts)
    }
}
