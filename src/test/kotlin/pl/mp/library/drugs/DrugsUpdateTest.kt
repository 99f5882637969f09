/*
 * Runs the drugs update against a local HTTPS server that each test starts from a directory of
 * files. It then checks what the database, MedsPref and the server's record of checks hold. One
 * test drives UpdateMedsActivity with a synchronous WorkManager until the error title appears.
 * Another downloads, unpacks and parses a served file step by step. The last asks for a name the
 * server doesn't have. The server is closed in tearDown.
 */
package pl.mp.library.drugs

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.liulishuo.okdownload.OkDownloadProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.UnpackTask
import pl.mp.library.drugs.data.DrugsTask
import pl.mp.library.drugs.data.MedsPref
import pl.mp.library.drugs.room.MedsDao
import stubs.drugs.DrugsServer

/**
 * The drugs database update against the update service stand-in: the update screen stops at the
 * LEKI_PL licence gate (no licence can be had: the licence stand-in refuses), and a file the
 * stand-in serves is loaded on its own by the update's unzip and parse steps.
 */
@RunWith(RobolectricTestRunner::class)
class DrugsUpdateTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: DrugsServer

    @Before
    fun setUp() {
        // Serves stubs/data/drugs on port 443 of a loopback host, using the certificate from the
        // p12 file. A fresh server per test means its recorded checks start empty.
        server = DrugsServer.start(File("stubs/data/drugs"), 443, File("stubs/drugs-server/drugs-server.p12"), host = "127.0.0.41")
    }

    @After
    fun tearDown() = server.close()

    private fun <T> waitFor(what: () -> T?): T {
        // 400 tries 25 ms apart allow about ten seconds, twice the budget of the other drug tests.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun updateScreenStopsAtTheLicenceGate() {
        // A synchronous executor runs enqueued work inline, so the update's work has finished once
        // the enqueuing call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // A stored date is set before launch, so its replacement after the gate can be seen.
        MedsPref.lastMedsContextDate = "2024-01-01T00:00:00"
        val activity = Robolectric.buildActivity(UpdateMedsActivity::class.java).setup().get()

        val title = activity.findViewById<TextView>(pl.mp.library.appbase.R.id.tv_title)
        waitFor { title.takeIf { it.text == "Błąd pobierania" } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(pl.mp.library.appbase.R.id.btn_retry).visibility)
        // no update check went out without the licence, nothing was loaded, the date is dropped
        assertTrue(server.checks.isEmpty())
        // Nothing was loaded in this test, and lookForItems still gives null.
        assertNull(runBlocking(Dispatchers.IO) { GlobalContext.get().get<MedsDao>().lookForItems() })
        assertEquals("2018-01-01T00:00:00", MedsPref.lastMedsContextDate)
    }

    @Test
    fun downloadedUpdateFileFillsTheDatabase() {
        // The test data goes in first, so its removal by the update can be seen.
        DrugsTestData.install()
        // Registers the download library's provider under the app's authority before DownloadTask
        // runs.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "pl.mp.empendium.com.liulishuo.okdownload")
        // start gives the downloaded file or null. The !! fails the test on null.
        val zip = runBlocking { DownloadTask(app, "https://api.example/update/files/meds_20250602060000.zip", true).start() }!!

        runBlocking { UnpackTask(app, zip, "zip").unpack() }
        // the update's own parse step, run as DrugsTask.start runs it (off the main thread); by reflection,
        // as parse is private and start stops at the licence gate before it
        val parse = DrugsTask::class.java.getDeclaredMethod("parse").apply { isAccessible = true }
        // Runs on a new DrugsTask, and the test waits on the IO dispatcher. An exception inside
        // parse reaches the test wrapped in an InvocationTargetException.
        runBlocking(Dispatchers.IO) { parse.invoke(DrugsTask(app)) }

        val dao = GlobalContext.get().get<MedsDao>()
        // CleanDB: the earlier database is gone; both files, applied in OrderNo order, are in
        assertTrue(runBlocking(Dispatchers.IO) { dao.getSuggestions("Apa%", "%Apa%") }.isEmpty())
        // getAllItems(1, 1) now gives a single group, ibuprofen, which holds two forms.
        val groups = runBlocking(Dispatchers.IO) { dao.getAllItems(1, 1) }
        assertEquals(listOf("ibuprofen"), groups.map { it.name })
        assertEquals(setOf("tabl. powl.", "zawiesina"), groups.single().items.map { it.form }.toSet())
        assertEquals("Obwieszczenie 2025", runBlocking(Dispatchers.IO) { dao.getDecreeText() })
        // The unpacked JSON doesn't remain in the cache directory after parsing.
        assertFalse(File(app.cacheDir, "meds_1.json").exists())
    }

    @Test
    fun downloadOfAMissingFileGivesNoPath() {
        // The provider is registered in each test, because Robolectric gives every test a fresh
        // application.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "pl.mp.empendium.com.liulishuo.okdownload")
        // the stand-in answers 404 for a name it does not serve
        assertNull(runBlocking { DownloadTask(app, "https://api.example/update/files/meds_1.zip", true).start() })
    }
}
