/*
 * Checks remote XML update descriptors for a set of books and records a chosen book in the saved
 * collection. fetchBookUpdates walks each URL. It merges in any previously stored entry for that
 * URL, downloads and parses the XML, and copies the attributes of the first update element into a
 * fresh ReadingProgress. Only books whose remote database version differs from the local one are
 * returned. saveBook opens a book, fills its title and cover from the last-read page, and replaces
 * its entry in BookPref.bookCollection2. All diagnostics go through log, which uses the
 * Koin-registered logger.
 */
package app.book.update

import android.content.Context
import app.book.ui.ReadingProgress
import book.BookSettings
import pl.mp.library.appbase.network.MpTask
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.room.BookDatabase
import androidx.work.ListenableWorker
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.reflect.KClass
import org.w3c.dom.Node
import org.xml.sax.InputSource

class BookUpdateTask(context: Context, bookKey: Int) : MpTask(context) {

    val index: Int = bookKey

    /**
     * Runs updateBooks with this task and the force flag inside a coroutine scope, so it returns
     * only after every coroutine started there has finished.
     */
    suspend fun start(force: Boolean): ListenableWorker.Result {
        return coroutineScope { updateBooks(this@BookUpdateTask, force) }
    }

    /**
     * Checks the given book locations and returns the books with a new database version
     *
     * @param key book number to check, 0 for all
     * @param urls XML locations with versions
     * @param stored previously stored books
     */
    fun fetchBookUpdates(
        key: Int,
        urls: List<String>,
        stored: ArrayList<ReadingProgress>?
    ): ArrayList<ReadingProgress> {
        // Collects only the books that have a newer or different database version.
        val books = ArrayList<ReadingProgress>()

        for (url in urls) {
            val book = ReadingProgress()
            book.updateUrl = url

            var historyItem: ReadingProgress? = null

            // Matching on the exact update URL finds the earlier entry for the same book, so its
            // local version and first-run time carry over.
            if (stored != null) {
                for (item in stored) {
                    if (item.updateUrl == url) {
                        historyItem = item
                        break
                    }
                }
            }

            if (historyItem != null) {
                log(BookUpdateTask::class, Severity.Info, "Book already exist - updating")

                book.dbLocalVersion = historyItem.dbVersion
                book.bookFirstRun = historyItem.bookFirstRun
                // The matched entry is removed from the caller's list before the key filter and
                // the download, so it leaves stored even if this URL is later skipped or fails to
                // parse.
                stored!!.remove(historyItem)
            }

            // A book with no earlier first-run time, such as a brand-new entry, gets the current
            // time.
            if (book.bookFirstRun == 0L) {
                book.bookFirstRun = Date().time
            }

            // check if index book is specified
            if (key != 0) {
                // With key 5, a URL is checked only if its lowercased form contains "b5", so
                // ".../B5.xml" passes and ".../b6.xml" is skipped.
                if (!url.lowercase(Locale.ROOT).contains("b$key")) {
                    continue
                }
            }

            log(ReadingProgress::class, Severity.Debug, "Checking book actualization: ${book.updateUrl}")

            try {
                // create a working doc
                val factory = DocumentBuilderFactory.newInstance()
                val builder = factory.newDocumentBuilder()

                val doc = builder.parse(InputSource(URL(book.updateUrl).openStream()))

                // Merges adjacent text nodes so the DOM tree is in standard form before the
                // children are walked.
                doc.documentElement.normalize()

                val root = doc.getElementsByTagName("book")
                val items = root.item(0).childNodes

                var update: Node? = null
                // Only direct children of the first book element are searched, and the first one
                // named update wins.
                for (i in 0 until items.length) {
                    val node = items.item(i)
                    if (node.nodeName == "update") {
                        update = node
                        break
                    }
                }

                // no update available
                if (update == null) {
                    continue
                }

                val updateAttributes = update.attributes
                // A missing attribute gives a null item, and a non-numeric version fails toInt.
                // Either one throws into the catch below, so that book is logged and left out.
                book.dbVersion = updateAttributes.getNamedItem("dbVersion").nodeValue.toInt()

                book.dbUrl = updateAttributes.getNamedItem("dbURL").nodeValue
                book.imgVersion = updateAttributes.getNamedItem("imgsVersion").nodeValue.toInt()
                book.imgUrl = updateAttributes.getNamedItem("imgsURL").nodeValue
                book.appVersion = updateAttributes.getNamedItem("minAppVersionAndroid").nodeValue
                book.bookYear = updateAttributes.getNamedItem("bookYear").nodeValue
                book.contentUpdated = updateAttributes.getNamedItem("contentUpdated").nodeValue
                book.imagesUpdated = updateAttributes.getNamedItem("imagesUpdated").nodeValue
                book.bookUpdateCheck = Date().time
                book.id = ReadingProgress.parseUpdateVersion(book.updateUrl)
                // The local database name is "b" followed by the id, so id 7 gives "b7".
                book.db = "b" + book.id

                // return only if new version available
                if (book.dbLocalVersion != book.dbVersion) {
                    books.add(book)
                }

            } catch (e: Exception) {
                // A host that can't be resolved is treated as offline and logged as a warning.
                // Every other failure is logged as an error.
                if (e is UnknownHostException) {
                    log(null, Severity.Warn, "No internet connection / website down")
                } else {
                    log(null, Severity.Error, "XML Pasing Excpetion", e)
                }
            }
        }

        return books
    }

    suspend fun saveBook(book: ReadingProgress) {
        BookSettings.openBook(book)

        val dao = BookDatabase.getInstance(context).bookDao()
        val pageId = dao.getLastReadPage()

        // Zero means there is no last-read page, so nothing is copied and the collection stays
        // unchanged.
        if (pageId == 0) {
            return
        }

        val page = dao.getById(pageId)
        // If the page row is missing, the book keeps its current fields but is still saved below.
        page?.let {
            book.mainPage = it.id!!
            book.title = it.title ?: ""
            book.bookImagesPath = it.coverPath(context)
        }

        // remove old entry
        val i = BookPref.bookCollection2.iterator()
        // Removing through the iterator drops every stored string that contains this update URL
        // without breaking the loop. The collection then holds a single entry per book once the
        // new string is added.
        while (i.hasNext()) {
            val bs = i.next()
            if (bs.contains(book.updateUrl)) {
                i.remove()
            }
        }

        // save new one
        BookPref.bookCollection2.add(book.toString())

        log(BookUpdateTask::class, Severity.Debug, "Saved book: ${book.db}")
    }

    /**
     * Logs [message] through the Koin-provided logger, tagged with the simple name of [type],
     * or with the logger's own tag when [type] is null.
     */
    private fun log(type: KClass<*>?, severity: Severity, message: String, throwable: Throwable? = null) {
        // The logger is fetched from Koin on each call, so Koin must already be started.
        val logger = GlobalContext.get().get<Logger>()
        if (type == null) {
            val tag = logger.tag
            // Only messages at or above the configured minimum severity are emitted.
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, tag, throwable, message)
            }
            return
        }
        // Classes without a simple name, such as anonymous ones, are tagged "Unknown".
        val tag = type.simpleName ?: "Unknown"
        val tagged = Logger(logger.config, tag)
        if (logger.config.minSeverity <= severity) {
            tagged.log(severity, tag, throwable, message)
        }
    }
}
