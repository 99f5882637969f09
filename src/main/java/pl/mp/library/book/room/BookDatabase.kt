package pl.mp.library.book.room

import androidx.room.RoomDatabase
import book.HtmlDataSource
import book.Migration1To2
import book.Migration2To3
import book.BookSettings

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
    }
}
