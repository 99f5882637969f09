package pl.mp.library.book

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.book.ui.ReadingProgress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.liulishuo.okdownload.OkDownloadProvider
import kotlinx.coroutines.runBlocking
import model.Page
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.network.BookWorker
import pl.mp.library.book.room.BookDatabase
import stubs.book.BookServer
import viewmodel.searchIndex
import java.io.File

/**
 * The book job: the update worker installs the stand-in's book (update.xml -> zip -> database),
 * then the reader (behind the login gate, started directly) shows its main page, a chapter, search
 * suggestions, a table, and keeps a bookmark.
 */
@RunWith(RobolectricTestRunner::class)
class BookReaderTest {
    private lateinit var server: BookServer

    @Before
    fun setUp() {
        server = BookServer.start(File("stubs/data/book"), 443, File("stubs/book-server/book-server.p12"), host = "127.0.0.3")
        // Robolectric creates no content provider by itself: okdownload's provider gives it the context
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "pl.mp.empendium.com.liulishuo.okdownload")
        // as the splash screen does before any book is opened: Remote Config defaults -> AppConfig
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        AppConfig.parseFirebaseRemoteConfig(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        server.close()
        BookDatabase.instance?.close()
        BookDatabase.instance = null
    }

    private fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun updateInstallsTheBookAndTheReaderShowsIt() {
        val worker = TestListenableWorkerBuilder<BookWorker>(ApplicationProvider.getApplicationContext())
            .setInputData(workDataOf("force_update" to true, "book_info" to 0))
            .build()
        val result = runBlocking { worker.doWork() }
        assertTrue(result is ListenableWorker.Result.Success)
        val book = ReadingProgress.deserialize(BookPref.bookCollection2.single())
        assertEquals(31, book.id)
        assertEquals("b31", book.db)
        assertEquals(1, book.mainPage)

        val controller = Robolectric.buildActivity(BookActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // the main page lists the book's sections
        assertEquals("Small Handbook of Internal Medicine", (activity.viewModel.currentState() as Page).title)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpbook://chapter/11")))
        idle()
        val page = activity.viewModel.currentState() as Page
        assertEquals("Arterial hypertension", page.title)
        assertTrue(page.content!!.contains("140/90"))

        val hits = runBlocking { activity.viewModel.searchIndex("blood") }
        assertTrue(hits.contains("Table 1. Blood pressure categories" to "mpbook://table/1"))

        controller.newIntent(Intent(Intent.ACTION_PICK, Uri.parse("mpbook://table/1")))
        idle()
        assertEquals(R.id.tableFragment, activity.navController.currentDestination?.id)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpbook://chapter/12")))
        idle()
        val bookmark = activity.viewModel.bookmark.value!!
        assertEquals(12, bookmark.favItem.id)
        assertEquals(false, bookmark.isFav())
        activity.viewModel.onNavigationLinkClick(activity)
        assertEquals(true, bookmark.isFav())
    }
}
