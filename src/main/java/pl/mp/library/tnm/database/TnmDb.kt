package pl.mp.library.tnm.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.grades.CursorMapper
import app.grades.LoggingMigration

@Database(entities = [RoomTnmClassificationInfo::class, RoomTnmClassification::class,
    RoomTnmGradeMatrix::class, RoomTnmGradeValues::class, RoomTnmClassificationGrade::class], version = 2)
abstract class TnmDb: RoomDatabase() {
    abstract fun tnmDao(): CursorMapper

    companion object {
        @Volatile
        private var INSTANCE: TnmDb? = null
        /**
         * Data is kept through the step from version 1 to version 2 instead of being dropped and
         * recreated.
         */
        val MIGRATION_1_2 = LoggingMigration(1, 2)

    }
}
