/*
 * Keeps the book module's settings as Kotpref properties backed by shared preferences, and every
 * write is committed.
 */
package pl.mp.library.book.data

import com.chibatching.kotpref.KotprefModel

object BookPref : KotprefModel() {
    private val commitAll = true

    override val commitAllPropertiesByDefault: Boolean
        get() = commitAll


    var bookDownloadCompleted: Boolean by booleanPref(false)
    var bookImagesPath: String by stringPref()
    var bookTextZoom: Int by intPref(100)

    /**
     * Read and written under the key "bookCollection", not under the property name.
     */
    val bookCollection2: MutableSet<String> by stringSetPref(key = "bookCollection")
    val bookFreeContent: Set<String> by stringSetPref()

    var bookFree: Boolean by booleanPref(true)

    var lastBook: String by stringPref()
}
