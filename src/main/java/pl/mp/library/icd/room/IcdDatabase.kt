/*
 * Opens the Room database of the chosen classification over the file named from databaseName plus
 * ".db", as one shared instance. exists() tells callers whether that file is already in the app's
 * database directory, before getInstance() opens it.
 */
package pl.mp.library.icd.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.queries.DatabaseHolder

@Database(entities = [RoomIcd::class, RoomIcdFTS::class], version = 1)
abstract class IcdDatabase : RoomDatabase() {
    abstract fun icdDao(): DatabaseHolder

    companion object {
        /**
         * Must be set before the first getInstance(): once the instance is cached, a later name
         * change does not open another file.
         */
        var databaseName: String = ""

        @Volatile
        var instance: IcdDatabase? = null

        /** The downloaded database file of the selected classification, e.g. "icd10.db". */
        private fun fileName() = "$databaseName.db"

        fun exists(context: Context): Boolean = context.getDatabasePath(fileName()).exists()

        fun getInstance(context: Context): IcdDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, IcdDatabase::class.java, fileName())
                    .build()
                    .also { instance = it }
            }
    }
}
