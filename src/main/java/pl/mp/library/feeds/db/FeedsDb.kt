/*
 * Room database of cached feeds, created once per process through get.
 */
package pl.mp.library.feeds.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pl.mp.library.appbase.kotlin.RoomConverters
import pl.mp.library.feeds.Feed

/**
 * Local cache of downloaded feeds (table `feeds`), the source of truth of FeedsRepositoryImpl.
 */
@Database(entities = [Feed::class], version = 1)
@TypeConverters(RoomConverters::class)
abstract class FeedsDb : RoomDatabase() {
    abstract fun dao(): FeedsLocalDataSource

    companion object {
        @Volatile
        private var INSTANCE: FeedsDb? = null
        private const val DB_NAME = "feeds.db"

        /**
         * Double-checked locking. The volatile INSTANCE is read without a lock, and only a thread
         * that finds it null builds the database inside synchronized. That thread checks again
         * first, so two racing callers share one instance. The application context keeps no
         * activity alive.
         */
        fun get(context: Context): FeedsDb =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, FeedsDb::class.java, DB_NAME)
                    .build().also { INSTANCE = it }
            }
    }
}
