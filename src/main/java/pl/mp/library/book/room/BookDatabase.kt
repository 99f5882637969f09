package pl.mp.library.book.room

import android.app.Activity
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.book.ui.ReadingProgress
import book.HtmlDataSource
import book.Migration1To2
import book.Migration2To3
import book.BookSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.library.book.data.BookPref

/*
 * Database class to hold the database, and serve as main access point.
 */
abstract class BookDatabase : RoomDatabase() {
    /**
     * Room supplies the body in BookDatabase_Impl, which creates the DAO lazily once per database.
     */
    abstract fun bookDao(): HtmlDataSource

    companion object {
        /**
         * Volatile so a write from one thread is seen by others reading the shared instance.
         */
        @Volatile
        private var INSTANCE: BookDatabase? = null

        /**
         * Each migration is handed its start and end schema version, which must form an unbroken
         * chain.
         */
        val migration12 = Migration1To2(1, 2)
        val migration23 = Migration2To3(2, 3)
        var callback = BookSettings()

        /** The record of the open book (set by BookSettings.openBook). */
        var typeConverters: ReadingProgress = ReadingProgress()

        /** Id of the open book. */
        @JvmField
        var bookId: Int = 0

        /** Time of the open book's last update check. */
        @JvmField
        var lastUpdate: Long = 0L

        var instance: BookDatabase?
            get() = INSTANCE
            set(value) {
                INSTANCE = value
            }

        /** The page a book opens with when no page is asked for. */
        val startPageId: Int get() = typeConverters.mainPage

        /** The first stored book. */
        val homeBook: ReadingProgress
            get() = BookPref.bookCollection2.firstOrNull()?.let { ReadingProgress.deserialize(it) }
                ?: ReadingProgress()

        fun getDatabase(): BookDatabase = getDatabase(GlobalContext.get().get<Context>())

        fun getInstance(context: Context): BookDatabase = getDatabase(context)

        /** Opens the database file of the open book (one file per book, named by the record). */
        fun getDatabase(context: Context): BookDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, BookDatabase::class.java, typeConverters.db,
                )
                    .addMigrations(migration12, migration23)
                    .addCallback(callback)
                    .build()
                    .also { INSTANCE = it }
            }

        /** Whether the open book's database file is there and readable. */
        suspend fun isValid(context: Context): Boolean = withContext(Dispatchers.IO) {
            typeConverters.db.isNotEmpty() && context.getDatabasePath(typeConverters.db).exists() &&
                runCatching { getDatabase(context).bookDao().getLastReadPage() }.isSuccess
        }

        /** Whether a book is stored and its database can be read. */
        suspend fun isBookReady(activity: Activity): Boolean =
            BookPref.bookCollection2.isNotEmpty() && isValid(activity)
    }
}
