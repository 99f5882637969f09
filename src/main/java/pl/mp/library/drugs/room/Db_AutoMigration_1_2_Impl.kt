/*
 * Moves the schema from version 1 to 2 by adding a nullable integer OldIdx column to Firm, so
 * existing rows get NULL.
 */
package pl.mp.library.drugs.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Db_AutoMigration_1_2_Impl : Migration(1, 2) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Firm` ADD COLUMN `OldIdx` INTEGER DEFAULT NULL")
    }
}
