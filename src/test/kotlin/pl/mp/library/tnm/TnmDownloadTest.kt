/*
 * A local HTTPS server on port 443 serves stubs/data/tnm while ActivityMain opens with no database
 * file. The test accepts the dialog, polls until the classification list has rows, then checks
 * both the file and the names. The server is created with the test instance and closed in tearDown
 * along with the static database.
 */
package pl.mp.library.tnm

import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import stubs.data.DataServer
import java.io.File

/**
 * First open of the TNM screen: the download dialog, the download of tnm_data from data.example
 * (the data stand-in on 127.0.0.2:443; the JVM maps data.example there and trusts the stand-in
 * certificate, see stubs/data-server/README.md), then the list of classifications.
 */
@RunWith(RobolectricTestRunner::class)
class TnmDownloadTest {
    private val server = DataServer.start(
        File("stubs/data/tnm"), 443, File("stubs/data-server/data-server.p12"), host = "127.0.0.2"
    )

    @After
    fun tearDown() {
        server.close()
        TnmTestData.forget()
    }

    @Test
    fun downloadsTheDataThenListsTheClassifications() {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // The dialog is read right after setup with no wait, so it must already be shown during
        // the activity's start.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val list = activity.findViewById<LinearLayout>(R.id.allLayout)
        // This allows up to 300 rounds of 100 ms, about 30 s; on timeout the loop simply ends and
        // the asserts below report the failure.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (list.childCount > 0) break
            Thread.sleep(100)
        }
        assertTrue(activity.getDatabasePath("tnm_data").exists())
        val names = texts(list)
        assertTrue(names.toString(), "Nowotwory przewodu pokarmowego" in names)
        assertTrue(names.toString(), "Rak żołądka" in names)
        assertTrue(names.toString(), "Rak gruczołu krokowego" in names)
    }

    /**
     * Unlike IcdTestData.texts, this walk ignores visibility, so text in hidden views counts too.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
