/*
 * Moves the banner database from schema 2 to 3 by creating the promo_items table keyed by id; IF
 * NOT EXISTS makes a rerun on an existing table a no-op, and no other table changes.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class BannersDb_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `promo_items` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `altName` TEXT, `restrictionList` TEXT NOT NULL, `platformsList` TEXT NOT NULL, `matchId` INTEGER NOT NULL, `moveToId` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `updatedOn` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
