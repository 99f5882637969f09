package pl.mp.library.book

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.book.BookPreferencesFragment
import app.book.ui.BookSectionsFragment
import app.book.ui.CacheExpiry
import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import app.book.ui.ProgressCompanion
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.getstream.photoview.PhotoView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.mp.empendium.preferences.PrefActivity
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.MPWebView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.R
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.network.BookWorker
import pl.mp.library.book.room.BookDatabase
import stubs.book.BookServer
import viewmodel.searchIndex
import java.io.File

/**
 * The book job: the update worker installs the stand-in's book (update.xml -> zip -> database),
 * then the reader (behind the login gate, started directly) shows its main page, a chapter, search
 * suggestions, a table, and keeps a bookmark; a page's image and its zoom, the bottom navigation,
 * the first page for Up, the access check of the editions, and the book settings. The reading runs
 * on the free guidelines edition (b74) the stand-in serves; the paid edition (b31) is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BookReaderTest {
    /**
     * Assigned again in every setUp, so each test gets its own server.
     */
    private lateinit var server: BookServer

    @Before
    fun setUp() {
        // Port 443 on its own loopback address, serving the files under the book data directory.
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
        // These statics outlive a test. Resetting the language, the book id and the database keeps
        // one test's open book from reaching the next, and the instance is closed before it is
        // dropped.
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.NONE
        BookDatabase.bookId = 0
        BookDatabase.instance?.close()
        BookDatabase.instance = null
        // the stored books stay in the store's object between tests
        BookPref.bookCollection2.clear()
    }

    /**
     * Twenty rounds of idle plus a 50 ms sleep, about 1 s, with no exit condition. It is used
     * where a step has no single signal to wait for.
     */
    private fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** The update worker installs the stand-in's book [id] of the config's list, as the reader's download does. */
    private fun install(id: Int = EditionType.GUIDELINES.id): ListenableWorker.Result {
        // force_update and book_info are the worker's inputs. By default the id is the guidelines
        // edition's.
        val worker = TestListenableWorkerBuilder<BookWorker>(ApplicationProvider.getApplicationContext())
            .setInputData(workDataOf("force_update" to true, "book_info" to id))
            .build()
        // doWork runs to completion on the test thread, and its Result goes back to the caller.
        return runBlocking { worker.doWork() }
    }

    /**
     * Builds and sets up the reader for an ACTION_VIEW deep link. The controller is returned so
     * the test can send more intents.
     */
    private fun open(link: String) =
        Robolectric.buildActivity(BookActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    /** Idles the main looper until [done] holds (the image loader works on its own threads). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds of 50 ms, about 5 s. It returns as soon as done holds and otherwise
        // gives up quietly, leaving the next assertion to fail.
        repeat(100) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun updateInstallsTheBookAndTheReaderShowsIt() {
        val result = install()
        assertTrue(result is ListenableWorker.Result.Success)
        // single() needs exactly one stored record. tearDown clears the store, so this is the
        // record install() just added.
        val book = ReadingProgress.deserialize(BookPref.bookCollection2.single())
        assertEquals(74, book.id)
        assertEquals("b74", book.db)
        assertEquals(1, book.mainPage)

        // With no intent the reader opens the stored book at its main page.
        val controller = Robolectric.buildActivity(BookActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // a free edition: no refusal
        assertNull(ShadowDialog.getLatestDialog())
        // the main page lists the book's sections
        assertEquals("Small Handbook of Internal Medicine", (activity.viewModel.currentState() as Page).title)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)

        // newIntent delivers the link to the running activity, as a second launch of a single
        // instance would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/11")))
        idle()
        val page = activity.viewModel.currentState() as Page
        assertEquals("Arterial hypertension", page.title)
        assertTrue(page.content!!.contains("140/90"))

        // searchIndex returns pairs of title and link, and the table's pair must be among the hits
        // for 'blood'.
        val hits = runBlocking { activity.viewModel.searchIndex("blood") }
        assertTrue(hits.contains("Table 1. Blood pressure categories" to "mpguidelines://table/1"))

        // ACTION_PICK with a table link leads to the table destination rather than to a page.
        controller.newIntent(Intent(Intent.ACTION_PICK, Uri.parse("mpguidelines://table/1")))
        idle()
        assertEquals(R.id.tableFragment, activity.navController.currentDestination?.id)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/12")))
        idle()
        // Chapter 12 starts out not bookmarked. The navigation-link click toggles this same
        // bookmark object to a favourite.
        val bookmark = activity.viewModel.bookmark.value!!
        assertEquals(12, bookmark.favItem.id)
        assertEquals(false, bookmark.isFav())
        activity.viewModel.onNavigationLinkClick(activity)
        assertEquals(true, bookmark.isFav())
    }

    @Test
    fun pageLinkOpensTheImageAndItsZoom() {
        install()
        val controller = open("mpguidelines://chapter/11")
        val activity = controller.get()
        idle()
        // the page's "Figure 1" link, as its web view hands it on
        val webView = activity.findViewById<MPWebView>(R.id.webview)
        // handleClick starts an activity for the link. That intent is fed back as a new intent, as
        // the platform would route it to this reader.
        webView.linkHelper!!.handleClick(activity, "mpguidelines://image/fig1")
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        idle()
        assertEquals(R.id.imageFragment, activity.navController.currentDestination?.id)
        // The image fragment is found as the primary navigation fragment of the nav host.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ImageFragment
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.pager)
        assertEquals(1, pager.adapter?.count)
        // With a single page, the pager's only child is its ImageView.
        val image = pager.getChildAt(0) as ImageView
        // The drawable appears only once the loader finishes, so this waits up to about 5 s.
        idleUntil { image.drawable != null }
        // the stand-in's solid 120x80 image
        assertEquals(120, image.drawable.intrinsicWidth)
        // lastLoadDataWithBaseURL holds the HTML the description web view was last given.
        val description = shadowOf(fragment.requireView().findViewById<MPWebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertTrue(description.data.contains("Figure 1. Measuring the blood pressure"))

        image.performClick()
        idle()
        assertEquals(R.id.imageZoomFragment, activity.navController.currentDestination?.id)
        val zoom = activity.findViewById<PhotoView>(R.id.image_view)
        idleUntil { zoom.drawable != null }
        assertEquals(80, zoom.drawable.intrinsicHeight)
    }

    @Test
    fun bottomNavigationListsTheSectionsAndGoesHome() {
        install()
        val controller = open("mpguidelines://chapter/11")
        val activity = controller.get()
        idle()
        // a page with content shows the bottom navigation
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(View.VISIBLE, bottom.visibility)
        // Selecting the anchors item shows the sections fragment under the tag 'anchors'.
        bottom.selectedItemId = R.id.anchors
        idle()
        val sections = activity.supportFragmentManager.findFragmentByTag("anchors") as BookSectionsFragment
        val list = sections.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list needs a layout before getChildAt returns rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter?.itemCount)
        // "Treatment" jumps inside the page
        list.getChildAt(1).performClick()
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        idle()
        assertEquals("2", activity.viewModel.anchor.value)
        assertEquals(11, (activity.viewModel.currentState() as Page).id)

        // Home finishes the reader and starts a new one for the stored book. Its 'name' extra is
        // the serialized ReadingProgress, whose id must be 74.
        bottom.selectedItemId = R.id.home
        assertTrue(activity.isFinishing)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(BookActivity::class.java.name, home.component?.className)
        assertEquals(74, ReadingProgress.deserialize(home.getStringExtra("name")!!).id)
    }

    @Test
    fun readerKeepsTheFirstPageItWasOpenedAt() {
        install()
        // as a bookmark opens it: the chapter, with the stored record of the book
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/12"))
            .putExtra("name", EditionType.GUIDELINES.value.toString())
        val controller = Robolectric.buildActivity(BookActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/11")))
        idle()
        assertEquals(11, (activity.viewModel.currentState() as Page).id)
        // Up from page 11 returns to 12, the page the reader was opened at.
        activity.onSupportNavigateUp()
        idle()
        assertEquals(12, (activity.viewModel.currentState() as Page).id)
        // nothing left to go up to: the page it was opened at is shown again, the reader stays
        assertEquals(12, activity.viewModel.getFirstLaunchedPageId())
        // A second Up at the first page keeps 12 shown and leaves the activity open.
        activity.onSupportNavigateUp()
        idle()
        assertEquals(12, (activity.viewModel.currentState() as Page).id)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backShowsThePreviousPage() {
        install()
        val controller = open("mpguidelines://chapter/12")
        val activity = controller.get()
        idle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/11")))
        idle()
        // Three pages are now visited: 12, then 11, then 21.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/21")))
        idle()
        // onBackPressed is deprecated, but calling it still runs the activity's back handling.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        idle()
        // one level back: the page before, not the one before that
        assertEquals(11, (activity.viewModel.currentState() as Page).id)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun linkWithAnAnchorOpensAnotherChapter() {
        install()
        val controller = open("mpguidelines://chapter/11")
        val activity = controller.get()
        idle()
        // "Definition" of chapter 12, linked from chapter 11
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mpguidelines://chapter/12#3")))
        idle()
        assertEquals(12, (activity.viewModel.currentState() as Page).id)
    }

    @Test
    fun forcedUpdateOfOneBookKeepsTheOtherBooksRecord() {
        // both editions stored; the guidelines edition's database comes from b31's address
        BookPref.bookCollection2.add(ReadingProgress().apply { id = 31; db = "b31"; dbVersion = 3
            updateUrl = "https://books.example/b31/update.xml"; dbUrl = "https://books.example/b31/b31.zip" }.toString())
        BookPref.bookCollection2.add(ReadingProgress().apply { id = 74; db = "b74"; dbVersion = 3
            updateUrl = "https://books.example/b74/update.xml"; dbUrl = "https://books.example/b31/b31.zip" }.toString())
        // After install(31) the store must still hold both ids, 31 and 74. Updating one record
        // must neither drop nor overwrite the other.
        assertTrue(install(31) is ListenableWorker.Result.Success)
        assertEquals(setOf(31, 74), BookPref.bookCollection2.map { ReadingProgress.deserialize(it).id }.toSet())
    }

    @Test
    fun paidEditionRefusesItsPageAndOkLeavesIt() {
        // The Polish edition's book is stored first, so the reader has its record when opened.
        install(EditionType.POLISH_EDITION.id)
        // the Polish edition is paid; within its trial too, and no store answers paid here
        val activity = open("mpbook://chapter/11").get()
        idle()
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.book_paid_content),
            refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // it can't be dismissed to read the page: OK leaves it, out of the reader from its first page
        assertFalse(shadowOf(refusal).isCancelable)
        // OK on the refusal finishes the reader.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)

        // the Spanish edition is for registered users: no one is logged in, so it is refused (the
        // stand-in serves no Spanish edition: the stored record is handed on as that edition's)
        val spanish = ProgressCompanion.findProgress(31).apply { id = EditionType.SZCZEKLIK_ES.id }
        Robolectric.buildActivity(BookActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mpbookes://chapter/11")).putExtra("name", spanish.toString()))
            .setup()
        idle()
        // This edition also brings up a showing dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun editionsGiveTheBookItsSchemeAndTrial() {
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.SPANISH
        val spanish = EditionRegistry.getBookEdition(EditionType.BOOK)
        assertEquals("mpbookes://", spanish.linkPrefix)
        // registered users, with a trial; the trial ends its length after now, or after the last
        // update check of a stored book
        assertEquals(listOf(4, 2), spanish.expiry.w())
        val trial = spanish.expiry.x()
        // now is read before cacheDuration and the upper bound after it, so end falls in the
        // window however long the call takes.
        val now = System.currentTimeMillis()
        val end = ProgressCompanion.cacheDuration(spanish.id)
        assertTrue(end in now + trial..System.currentTimeMillis() + trial)
        BookPref.bookCollection2.add(ReadingProgress().apply { id = 78; db = "b78"; bookUpdateCheck = 1000L }.toString())
        // For a stored book the base is its bookUpdateCheck, 1000 ms here, so the result is
        // exactly 1000 plus the same length.
        assertEquals(1000L + trial, ProgressCompanion.cacheDuration(78))
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.POLISH
        assertEquals(listOf(1, 2), EditionRegistry.getBookEdition(EditionType.BOOK).expiry.w())
        // trial lengths: 15 days for registered users, 7 for paid books, 5 minutes in debug mode
        val day = 24 * 60 * 60 * 1000L
        // showDebug is global and is set back to false, and the language to NONE, before the test
        // moves on, so later tests see the defaults.
        AppData.showDebug = false
        // day is 86,400,000 ms, so 15 days is 1,296,000,000 ms and 7 days is 604,800,000 ms.
        assertEquals(15 * day, CacheExpiry(1).x())
        assertEquals(7 * day, CacheExpiry(2).x())
        AppData.showDebug = true
        assertEquals(5 * 60 * 1000L, CacheExpiry(1).x())
        AppData.showDebug = false
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.NONE
        // the book open decides the current edition; an unknown book is an error
        BookDatabase.bookId = 5
        assertThrows(NoSuchElementException::class.java) { EditionRegistry.currentEdition(EditionType.registry) }
    }

    @Test
    fun bookSettingsShowTheStoredBook() {
        // the settings are those of the app language's book: the paid Polish edition
        install(EditionType.POLISH_EDITION.id)
        // The action picks which settings screen PrefActivity shows, and setClassName aims the
        // intent at that activity.
        val intent = Intent("pl.mp.empendium.preferences.PreferencesBook")
            .setClassName(ApplicationProvider.getApplicationContext(), PrefActivity::class.java.name)
        val controller = Robolectric.buildActivity(PrefActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.book), activity.title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_fragment) as BookPreferencesFragment
        // The contentUpdated summary shows the content date of the installed book.
        assertEquals("2026-12-01", fragment.findPreference<Preference>("contentUpdated")!!.summary)
        // no licence is stored: the login keeps its title alone
        assertNull(fragment.findPreference<Preference>("loginPref")!!.summary)
        // Opening the database sets BookDatabase.instance. Clicking customPref2 must close it and
        // clear the instance.
        BookDatabase.getDatabase(activity)
        fragment.findPreference<Preference>("customPref2")!!.performClick()
        assertNull(BookDatabase.instance)

        // the images' settings are those of the open book
        controller.newIntent(Intent("pl.mp.empendium.preferences.PreferencesBookImages"))
        ShadowLooper.idleMainLooper()
        val images = activity.supportFragmentManager.findFragmentById(R.id.frame_fragment) as BookPreferencesFragment
        assertEquals("2026-12-01", images.findPreference<Preference>("contentUpdated")!!.summary)
    }
}
