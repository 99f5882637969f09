/*
 * Moves the schema from version 2 to 3 by creating the specs table with the columns the
 * SpecDescription adapter writes. Existing tables are left unchanged.
 */
package pl.mp.library.appbase.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppDb_AutoMigration_2_3_Impl : Migration(2, 3) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `specs` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))")
  }
}
