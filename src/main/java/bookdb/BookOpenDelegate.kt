/*
 * Room open delegate for version 3 of a book database. Schema creation runs SCHEMA, and a
 * destructive reset drops those tables plus FTSearchBook. On open, validation checks only that
 * each name in TABLES exists in sqlite_master. Columns are never compared, so a downloaded file
 * with other columns or extra tables still passes.
 */
package bookdb

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema of a book database (version 3). The database file comes whole from the book update, so
 * the tables are created here only for an empty file.
 */
class BookOpenDelegate(private val db: RoomDatabase) :
    RoomOpenDelegate(3, "a766243fd8db4c70ec2408e10aebbf93", "a766243fd8db4c70ec2408e10aebbf93") {

    override fun createAllTables(connection: SQLiteConnection) {
        // Statements run in list order. IF NOT EXISTS leaves any table already present in the file
        // untouched.
        SCHEMA.forEach { connection.execSQL(it) }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets this run on a file that lacks some of these tables, such as a partly
        // built one.
        listOf("interface", "html", "html_anchors", "images", "struct_html", "tables_html", "item_properties",
            "FTSearchBookV4", "FTSearchBook").forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The downloaded file only has to hold the tables the reader queries
        val missing = TABLES.filter { table ->
            connection.prepare("SELECT count(*) FROM sqlite_master WHERE name = ?").use {
                it.bindText(1, table)
                // count(*) always yields one row, so step() is true. A table counts as missing
                // exactly when no sqlite_master entry has that name. Any object kind matches, so a
                // view or index with that name also passes.
                it.step() && it.getLong(0) == 0L
            }
        }
        // For example, a file without images and html_anchors gives an invalid result with
        // "Missing tables: [html_anchors, images]", in TABLES order.
        return ValidationResult(missing.isEmpty(), if (missing.isEmpty()) null else "Missing tables: $missing")
    }

    companion object {
        /**
         * FTSearchBook is created and dropped but not listed here, so a file without it still
         * validates.
         */
        val TABLES = listOf("interface", "html", "html_anchors", "images", "struct_html", "tables_html",
            "item_properties", "FTSearchBookV4")

        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `interface` (`_id` INTEGER PRIMARY KEY, `code` TEXT, `type` TEXT, `content` TEXT)",
            "CREATE TABLE IF NOT EXISTS `html` (`_id` INTEGER PRIMARY KEY, `chapter` TEXT, `content` TEXT, `updated_at` TEXT, `modified_at` TEXT)",
            "CREATE TABLE IF NOT EXISTS `html_anchors` (`_id` INTEGER PRIMARY KEY, `name` TEXT, `struct_id` INTEGER, `anchor_level` INTEGER, `order_nr` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `images` (`_id` INTEGER PRIMARY KEY, `imgname` TEXT, `imgdesc` TEXT, `imgcount` INTEGER, `chapter_id` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `struct_html` (`_id` INTEGER PRIMARY KEY, `parent_id` INTEGER, `chapter` TEXT, `chapter_no` TEXT, `content` TEXT, `ordernum` INTEGER, `short_content` TEXT, `thumbnail` TEXT, `modified_at` TEXT)",
            "CREATE TABLE IF NOT EXISTS `tables_html` (`_id` INTEGER PRIMARY KEY, `tablename` TEXT, `content` TEXT, `description` TEXT, `chapter_id` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `item_properties` (`_id` INTEGER PRIMARY KEY, `object_id` INTEGER, `object_type` TEXT, `name` TEXT, `title` TEXT, `content` TEXT, `show_menu` INTEGER, `menu_order` INTEGER, `type` TEXT)",
            "CREATE VIRTUAL TABLE IF NOT EXISTS `FTSearchBookV4` USING FTS4(`title` TEXT, `type` TEXT, `link_id` TEXT, `content` TEXT)",
            "CREATE VIRTUAL TABLE IF NOT EXISTS `FTSearchBook` USING FTS4(`title` TEXT, `type` TEXT, `link_id` TEXT, `content` TEXT)",
        )
    }
}
