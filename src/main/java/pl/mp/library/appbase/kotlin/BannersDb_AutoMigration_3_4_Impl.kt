/*
 * Moves schema 3 to 4 by adding companyList to promo_items; the '[]' default fills existing rows,
 * as NOT NULL requires.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class BannersDb_AutoMigration_3_4_Impl : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `promo_items` ADD COLUMN `companyList` TEXT NOT NULL DEFAULT '[]'"
        )
    }
}
