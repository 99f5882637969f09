/*
 * Room database over banners, images, highlighted items and files at schema 5, shared as one
 * lazily built instance; versions 2 to 5 upgrade automatically, the 4 to 5 step dropping the
 * images data column.
 */
package pl.mp.library.appbase.kotlin

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

@Database(
    entities = [Banner::class, Image::class, Highlighted::class, File::class],
    autoMigrations = [
        AutoMigration(
            from = 2,
            to = 3
        ),
        AutoMigration(
            from = 3,
            to = 4
        ),
        AutoMigration(
            from = 4,
            to = 5,
            spec = BannersDb.DeleteDataFromImages::class
        )
    ],
    version = 5
)
abstract class BannersDb : RoomDatabase() {
    companion object {
        /**
         * Volatile so threads reading without the lock see an instance published inside it.
         */
        @Volatile
        private var INSTANCE: BannersDb? = null

        private fun buildDatabase(context: Context): BannersDb {
            return Room.databaseBuilder(
                context.applicationContext,
                BannersDb::class.java,
                "banners.db"
            ).allowMainThreadQueries().build()
        }

        /**
         * Only drops the cached reference, so the next getInstance call builds a fresh database.
         */
        fun destroyInstance() {
            INSTANCE = null
        }

        fun getInstance(context: Context): BannersDb {
            // Double-checked: the second null check inside the lock stops two racing callers from
            // building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: buildDatabase(context).also { INSTANCE = it }
            }
        }
    }

    @DeleteColumn(
        tableName = "images",
        columnName = "data"
    )
    class DeleteDataFromImages : AutoMigrationSpec

    abstract fun dao(): BannerDao

    abstract fun promoDao(): HighlightedDao
}
