/*
 * Declares the Room database over five tnm entity tables at schema version 2, and hands out one
 * instance shared across the process.
 */
package pl.mp.library.tnm.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.grades.TnmDao
import app.grades.LoggingMigration

@Database(entities = [RoomTnmClassificationInfo::class, RoomTnmClassification::class,
    RoomTnmGradeMatrix::class, RoomTnmGradeValues::class, RoomTnmClassificationGrade::class], version = 2)
abstract class TnmDb: RoomDatabase() {
    abstract fun tnmDao(): TnmDao

    companion object {
        @Volatile
        private var INSTANCE: TnmDb? = null
        /**
         * Registered in getInstance so that a file still at version 1 is upgraded to version 2
         * instead of failing to open.
         */
        val MIGRATION_1_2 = LoggingMigration(1, 2)

        /**
         * The one instance over the downloaded file "tnm_data"; the screens read it on the main
         * thread.
         */
        fun getInstance(context: Context): TnmDb =
            INSTANCE ?: synchronized(this) {
                // Double-checked under the companion lock, so concurrent first calls build only
                // one database.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, TnmDb::class.java, "tnm_data")
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
