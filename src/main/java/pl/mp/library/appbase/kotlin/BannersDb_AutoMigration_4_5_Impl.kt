/*
 * Moves schema 4 to 5: creates the files table keyed by url for blob data, then rebuilds images
 * without its data column by copying into a temporary table, dropping the old one and renaming the
 * copy.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class BannersDb_AutoMigration_4_5_Impl : Migration(4, 5) {
    private val callback: AutoMigrationSpec = BannersDb.DeleteDataFromImages()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `files` (`url` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`url`))"
        )
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `_new_images` (`id` INTEGER NOT NULL, `url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `actionRect` TEXT NOT NULL, `kindId` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Copies every column except data, so image blobs are discarded.
        connection.execSQL(
            sql = "INSERT INTO `_new_images` (`id`,`url`,`width`,`height`,`actionRect`,`kindId`,`createdOn`,`updatedOn`) SELECT `id`,`url`,`width`,`height`,`actionRect`,`kindId`,`createdOn`,`updatedOn` FROM `images`"
        )
        connection.execSQL(sql = "DROP TABLE `images`")
        connection.execSQL(sql = "ALTER TABLE `_new_images` RENAME TO `images`")
        // Runs the DeleteDataFromImages spec hook after the rebuild, once the new images table is
        // in place.
        callback.onPostMigrate(connection = connection)
    }
}
