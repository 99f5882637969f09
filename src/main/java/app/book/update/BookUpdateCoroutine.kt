/*
 * Runs one book update pass for a background work request. It reads the configured book URLs and
 * the stored book collection, asks fetchBookUpdates for the entries to install, and installs each
 * one by downloading, unpacking, moving and saving it, in that order. Entries that need a newer
 * app build are not installed; they only set "update_app" in the result data. Afterwards each old
 * stored entry has its database deleted and its record removed from BookPref, and the deleted ids
 * are reported. Any exception goes to handleError and yields a failure result.
 */
package app.book.update

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import pl.mp.library.appbase.R
import androidx.core.content.pm.PackageInfoCompat
import app.book.ui.ReadingProgress
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.MoveDbTask
import pl.mp.library.appbase.network.UnpackTask
import pl.mp.library.book.data.BookPref

/**
 * Returns success carrying the built output Data, or failure as soon as any step throws;
 * isForceUpdateAll is passed to every DownloadTask.
 */
internal suspend fun CoroutineScope.updateBooks(bookUpdateTask: BookUpdateTask, isForceUpdateAll: Boolean): Result {
    var initList: List<ReadingProgress>
    with(bookUpdateTask) {
        val outputData = Data.Builder()
        try {
            val booksUrls = (context.applicationContext as AppConfigProvider).appConfig.booksUrlsString
            val bookCollection2 = BookPref.bookCollection2
            // Null rather than empty when nothing is stored, so the DELETE step below runs only if
            // a collection existed.
            val initListOld: ArrayList<ReadingProgress>?
                    = if (bookCollection2.isNotEmpty()) {
                ArrayList(bookCollection2.map { ReadingProgress.deserialize(it) })
            } else {
                null
            }
            if (booksUrls.isEmpty()) {

                // Re-parses the remote config before failing, so a later run may find URLs.
                AppConfig.parseFirebaseRemoteConfig(context.applicationContext)
                throw Exception(context.getString(R.string.error_unknown) + " (urls: ${booksUrls.joinToString(",")})")
            } else {

                // CHECK
                sendProgressTitle("CHECKING")
                initList = fetchBookUpdates(key = index, urls = booksUrls, stored = initListOld)

                // UPDATE
                for (listOfItem: ReadingProgress in initList) {
                    // App update
                    if (listOfItem.appVersion.toLong() > PackageInfoCompat.getLongVersionCode(AppConfig.getPackageInfo(context))) {
                        // The check compares numbers, not text. An entry with appVersion 120 while
                        // the installed version code is 118 sets update_app and skips installing
                        // that entry, while the other entries still install.
                        outputData.putAll(workDataOf("update_app" to true))
                    } else {
                        // Download file
                        val zipFiles = DownloadTask(context, listOfItem.dbUrl, isForceUpdateAll).start()

                        // Unpack zipped sqlite
                        val filePaths = UnpackTask(context, zipFiles!!).unpack()

                        // Move to database
                        MoveDbTask(context, filePaths!!.first(), listOfItem.db).move()

                        // Save book to database
                        saveBook(listOfItem)
                        this@updateBooks.log("Done updating db: " + listOfItem.db)
                    }
                }
                // DELETE
                if (initListOld != null) {
                    val deletedIds = mutableListOf<Int>()
                    for (bookItem: ReadingProgress in initListOld) {

                        this@updateBooks.log("Deleting book " + bookItem.db)
                        context.deleteDatabase(bookItem.db) // Delete the old version

                        // Delete from pref
                        val iterator = BookPref.bookCollection2.iterator() as MutableIterator<String>
                        // Removal goes through the iterator and drops every stored record whose
                        // deserialized db name matches, duplicates included.
                        while (iterator.hasNext()) {
                            if (ReadingProgress.deserialize(iterator.next()).db == bookItem.db) {
                                iterator.remove()
                            }
                        }

                        // Remember the deleted IDs
                        deletedIds.add(bookItem.id)
                    }
                    // Report the deleted IDs
                    outputData.putAll(workDataOf("deleted_ids" to deletedIds.toIntArray()))
                }
            }
        } catch (e: Exception) {
            // The catch covers the whole pass, so a failure midway leaves already installed books
            // and earlier pref changes in place.
            handleError(e)
            return@updateBooks Result.failure()
        }
        return@updateBooks Result.success(outputData.build())
    }
}

/**
 * Logs at info level using the Logger resolved from Koin's global context, tagged with the
 * BookUpdateTask class name or "Unknown" when that name is null.
 */
private fun CoroutineScope.log(message: String) {
    GlobalContext.get().get<Logger>().withTag(BookUpdateTask::class.simpleName ?: "Unknown").i(message)
}
