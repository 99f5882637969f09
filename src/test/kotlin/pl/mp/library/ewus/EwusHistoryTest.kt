/*
 * Tests the View-based EwusHistoryActivity. Rows inserted through EwusProvider feed its ListView,
 * and each log written with FileLogger becomes one entry of the zip shared from the send menu
 * item. FileLogger keeps a static instance that getInstance sets up with its directory, which is
 * why tearDown clears it after every test. The second test writes a reply cut off mid-element and
 * expects the export to leave it out while keeping the complete reply.
 */
package pl.mp.library.ewus

import android.content.ContentValues
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.taltania.FileLogger
import log.LogEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.ewus.data.EwusProvider
import java.util.zip.ZipFile

/**
 * The eWUŚ history (Views): the stored checks listed from EwusProvider, and the raw replies of the
 * checks exported as a zip to share.
 */
@RunWith(RobolectricTestRunner::class)
class EwusHistoryTest {
    @After
    fun tearDown() {
        // the logger keeps the log directory of the test that made it; the next test has its own files
        FileLogger.instance = null
    }

    @Test
    fun listsTheChecksAndSharesTheConfirmations() {
        val context = RuntimeEnvironment.getApplication()
        // two checks as EwusLoginTask stores them: a row each and the raw reply as a log file
        listOf(Triple("80010112340", "KOWALSKI", "1"), Triple("75051512347", "NOWAK", "0")).forEach { (pesel, surname, status) ->
            context.contentResolver.insert(EwusProvider.CONTENT_URI, ContentValues().apply {
                // ubezp_status 1 and 0 give one insured row and one uninsured row. The test only
                // counts the rows and checks their surnames, so their order does not matter.
                put("ident", "L1"); put("name", "JAN"); put("surname", surname); put("pesel", pesel)
                put("check_status", "1"); put("ubezp_status", status); put("check_date", System.currentTimeMillis())
            })
            // getInstance runs before writeLog so the static logger has its directory when the log
            // is written.
            FileLogger.getInstance(context)
            FileLogger.writeLog(LogEntry().apply { this.pesel = pesel },
                "<soapenv:Envelope><ns2:status_cwu_odp id_operacji=\"L1\"><ns2:status_cwu>1</ns2:status_cwu></ns2:status_cwu_odp></soapenv:Envelope>")
        }
        val activity = Robolectric.buildActivity(EwusHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(android.R.id.list)
        // Runs up to 100 rounds of 50 ms until the adapter holds both rows, and then the assertion
        // checks the count.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (list.adapter != null && list.adapter.count == 2) break
            Thread.sleep(50)
        }
        assertEquals(2, list.adapter.count)
        // A ListView creates its children only during layout. populateItems builds them so
        // getChildAt can read the surnames.
        shadowOf(list).populateItems()
        val surnames = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemSurnameText).text.toString() }
        assertTrue(surnames.toString(), surnames.containsAll(listOf("KOWALSKI", "NOWAK")))

        // The menu item goes straight to onOptionsItemSelected, without opening the options menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_send))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("[eWUŚ] Potwierdzenia", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // single() fails if the directory holds more than one file. Two entries mean one zipped
        // log per check.
        val zip = context.cacheDir.resolve("ewus_log").listFiles()!!.single()
        ZipFile(zip).use { assertEquals(2, it.size()) }
    }

    @Test
    fun aTruncatedReplyDoesNotLoseTheOtherConfirmations() {
        val context = RuntimeEnvironment.getApplication()
        FileLogger.getInstance(context)
        FileLogger.writeLog(LogEntry().apply { pesel = "80010112340" },
            "<soapenv:Envelope><ns2:status_cwu_odp id_operacji=\"L1\"><ns2:status_cwu>1</ns2:status_cwu></ns2:status_cwu_odp></soapenv:Envelope>")
        // the reply of the second check broke off before the element's end tag
        FileLogger.writeLog(LogEntry().apply { pesel = "75051512347" },
            "<soapenv:Envelope><soapenv:Body><ns2:status_cwu_odp id_operacji=\"L2\"><ns2:status_cwu>1</ns2:status_cwu>")
        val activity = Robolectric.buildActivity(EwusHistoryActivity::class.java).setup().get()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_send))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val zip = context.cacheDir.resolve("ewus_log").listFiles()!!.single()
        // The truncated reply lacks the end tag of status_cwu_odp. The share must still start, and
        // the zip must hold only the complete log for 80010112340.
        ZipFile(zip).use { assertTrue(it.entries().toList().single().name.startsWith("80010112340_")) }
    }
}
