/*
 * Defines the Room database that stores the history, favs and specs tables at schema version 3,
 * and hands out one shared instance per process. getInstance builds the database on first use and
 * returns the same object afterwards, and destroyInstance closes it and forgets it so the next
 * call builds a fresh one. A database at version 1 is first upgraded by the hand-written
 * MIGRATION_1_2, which rebuilds favs and history with millisecond timestamps, and then by the
 * declared auto migration from 2 to 3. Queries are allowed on the main thread.
 */
package pl.mp.library.appbase.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Date
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.kotlin.RoomConverters
import pl.mp.library.appbase.network.user.SpecDescription

/**
 * The entity list and version must agree with the tables the migrations leave behind, or Room's
 * schema check fails when the database is opened.
 */
@Database(
    entities = [History::class, Fav::class, SpecDescription::class],
    version = 3, autoMigrations = [AutoMigration(2, 3)],
)
/**
 * RoomConverters turns Date values into Long and back, so the created columns hold epoch
 * milliseconds.
 */
@TypeConverters(RoomConverters::class)
abstract class AppDb : RoomDatabase() {
    /**
     * Room supplies the implementation; every read and write in this database goes through it.
     */
    abstract fun dao(): AppDbDao

    companion object {
        /**
         * Volatile so that a thread doing the unlocked first check in getInstance sees an instance
         * another thread has just assigned.
         */
        @Volatile
        private var INSTANCE: AppDb? = null
        /**
         * Name of the database file on the device; changing it starts an empty database and leaves
         * the old file behind.
         */
        private const val DB_NAME = "local_app_data"

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // text dates become epoch millis; old columns are read by position
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table keys rows by the pair (id, type), so the same id may appear once
                // per type.
                database.execSQL("CREATE TABLE `favs_tmp` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `text` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                // copy old data to new structure
                database.query("SELECT * FROM favs").let { cursor ->
                    while (cursor.moveToNext()) {
                        ContentValues().apply {
                            // The old columns are taken in this order: id, date text, name, text,
                            // type.
                            put("id", cursor.getInt(0))
                            put(
                                "created", (runCatching {
                                    // If parsing throws for any reason, for example on a missing
                                    // or badly formatted string, the row gets the current time, so
                                    // no row is dropped for a bad date.
                                    Utils.DATE_FORMAT.parse(cursor.getString(1))
                                }.getOrNull() ?: Date()).time
                            )
                            put("name", cursor.getString(2))
                            put("text", cursor.getString(3))
                            put("type", cursor.getInt(4))
                        }.let { values ->
                            database.insert("favs_tmp", SQLiteDatabase.CONFLICT_NONE, values)
                        }
                    }
                }
                // drop old table
                database.execSQL("DROP TABLE IF EXISTS favs")
                // rename new table
                database.execSQL("ALTER TABLE favs_tmp RENAME TO favs")

                // Same rebuild as favs, with the same layout and the same composite key.
                database.execSQL("CREATE TABLE `history_tmp` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `text` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                // copy old data to new structure
                database.query("SELECT * FROM history").let { cursor ->
                    while (cursor.moveToNext()) {
                        ContentValues().apply {
                            put("id", cursor.getInt(0))
                            // Same date fallback as for favs: an unparsable value becomes the
                            // moment of the migration.
                            put("created", (runCatching { Utils.DATE_FORMAT.parse(cursor.getString(1)) }.getOrNull() ?: Date()).time)
                            put("name", cursor.getString(2))
                            put("text", cursor.getString(3))
                            put("type", cursor.getInt(4))
                        }.let { values ->
                            database.insert("history_tmp", SQLiteDatabase.CONFLICT_NONE, values)
                        }
                    }
                }
                // drop old table
                database.execSQL("DROP TABLE IF EXISTS history")
                // rename new table
                database.execSQL("ALTER TABLE history_tmp RENAME TO history")
            }
        }

        /**
         * After this call getInstance builds a new database, so any reference to the old instance
         * that is still held points to a closed database.
         */
        fun destroyInstance() {
            // Close is only attempted on an open instance; a null or already closed instance is
            // simply cleared.
            if (INSTANCE?.isOpen == true) {
                INSTANCE?.close()
            }
            INSTANCE = null
        }

        /**
         * Double-checked locking: the fast path needs no lock, and the second check inside
         * synchronized stops two threads that race past the first check from building two
         * databases.
         */
        fun getInstance(context: Context): AppDb =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * The application context is used so the singleton does not keep the caller's context,
         * such as an activity, alive.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDb::class.java, DB_NAME)
                .allowMainThreadQueries() // allow run db in main thread
                .addMigrations(MIGRATION_1_2)
                .build()
    }
}
