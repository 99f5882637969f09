package pl.mp.library.icd.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.queries.DatabaseHolder

/**
 * Version 1 of the icd and icd_fts tables; changing either entity's schema needs a version bump.
 */
@Database(entities = [RoomIcd::class, RoomIcdFTS::class], version = 1)
abstract class IcdDatabase : RoomDatabase() {
    abstract fun icdDao(): DatabaseHolder

    companion object {
        var databaseName: String = ""

        @Volatile
        private var INSTANCE: IcdDatabase? = null

    }
}
