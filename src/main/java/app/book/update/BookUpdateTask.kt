package app.book.update

import android.content.Context
import app.book.ui.ReadingProgress
import book.BookSettings
import pl.mp.library.appbase.network.MpTask
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.room.BookDatabase
import q8.i_2
import q8.k
import g1.BookUpdateRun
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

    suspend fun start(force: Boolean): Any {
        return pk.c0_2.n(BookUpdateRun(this, force, null, 2))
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
        val books = ArrayList<ReadingProgress>()

        for (url in urls) {
            val book = ReadingProgress()
            book.url = url

            var historyItem: ReadingProgress? = null

            if (stored != null) {
                for (item in stored) {
                    if (item.url == url) {
                        historyItem = item
                        break
                    }
                }
            }

            if (historyItem != null) {
                log(BookUpdateTask::class, k.Info, "Book already exist - updating")

                book.setDbVersion(historyItem.getNewDbVersion())
                book.setUpdatedAt(historyItem.getUpdatedAt())
                stored!!.remove(historyItem)
            }

            if (book.getUpdatedAt() == 0L) {
                book.setUpdatedAt(Date().time)
            }

            // check if index book is specified
            if (key != 0) {
                if (!url.lowercase(Locale.ROOT).contains("b$key")) {
                    continue
                }
            }

            log(ReadingProgress::class, k.Debug, "Checking book actualization: ${book.url}")

            try {
                // create a working doc
                val factory = DocumentBuilderFactory.newInstance()
                val builder = factory.newDocumentBuilder()

                val doc = builder.parse(InputSource(URL(book.url).openStream()))

                doc.documentElement.normalize()

                val root = doc.getElementsByTagName("book")
                val items = root.item(0).childNodes

                var update: Node? = null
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
                book.setNewDbVersion(updateAttributes.getNamedItem("dbVersion").nodeValue.toInt())

                book.setDbUrl(updateAttributes.getNamedItem("dbURL").nodeValue)
                book.setImagesVersion(updateAttributes.getNamedItem("imgsVersion").nodeValue.toInt())
                book.setImagesUrl(updateAttributes.getNamedItem("imgsURL").nodeValue)
                book.setMinAppVersion(updateAttributes.getNamedItem("minAppVersionAndroid").nodeValue)
                book.setBookYear(updateAttributes.getNamedItem("bookYear").nodeValue)
                book.setContentUpdated(updateAttributes.getNamedItem("contentUpdated").nodeValue)
                book.setImagesUpdated(updateAttributes.getNamedItem("imagesUpdated").nodeValue)
                book.setCheckedAt(Date().time)
                book.setBookId(ReadingProgress.parseUpdateVersion(book.getUrl()))
                book.setFileName("b" + book.getBookId())

                // return only if new version available
                if (book.getDbVersion() != book.newDbVersion) {
                    books.add(book)
                }

            } catch (e: Exception) {
                if (e is UnknownHostException) {
                    log(null, k.Warn, "No internet connection / website down")
                } else {
                    log(null, k.Error, "XML Pasing Excpetion", e)
                }
            }
        }

        return books
    }

    suspend fun saveBook(book: ReadingProgress) {
        BookSettings.openBook(book)

        val dao = BookDatabase.getInstance(getContext()).bookDao()
        val pageId = dao.getLastReadPage()

        if (pageId == 0) {
            return
        }

        val page = dao.getById(pageId)
        page?.let {
            book.setPage(it.id!!)
            book.setTitle(it.title ?: "")
            book.setCoverPath(it.coverPath(context))
        }

        // remove old entry
        val i = BookPref.getBookCollection2().iterator()
        while (i.hasNext()) {
            val bs = i.next()
            if (bs.contains(book.url)) {
                i.remove()
            }
        }

        // save new one
        BookPref.getBookCollection2().add(book.toString())

        log(BookUpdateTask::class, k.Debug, "Saved book: ${book.fileName}")
    }

    /**
     * Logs [message] through the Koin-provided logger, tagged with the simple name of [type],
     * or with the logger's own tag when [type] is null.
     */
    private fun log(type: KClass<*>?, severity: k, message: String, throwable: Throwable? = null) {
        val koinApp = tm.a_2.b ?: error("KoinApplication has not been started")
        val logger = pn.b_2.t(kotlin.jvm.internal.c0_2.a, i_2::class.java, koinApp.c.d, null, null) as i_2
        if (type == null) {
            val tag = logger.a()
            if (logger.a.a() <= severity) {
                logger.b(tag, message, throwable, severity)
            }
            return
        }
        val tag = type.simpleName ?: "Unknown"
        val tagged = i_2(logger.a, tag)
        if (logger.a.a() <= severity) {
            tagged.b(tag, message, throwable, severity)
        }
    }
}
