/*
 * Tells Room how to create, drop, validate and open the version-1 ewus_response schema.
 * createAllTables builds a new file and records the identity hash. Every open starts the
 * invalidation tracker so observing queries see writes. Validation accepts any table whose column
 * names match exactly.
 */
package storage

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import pl.mp.library.ewus.db.EwusDb_Impl

/**
 * Room's open delegate of EwusDb. The file "ewus.db" is shared with the Views history
 * (app.taltania.EwusDatabaseHelper, version 1): the same table and index, so either may create it.
 */
class EwusDbOpenDelegate(private val db: EwusDb_Impl) :
    RoomOpenDelegate(1, "5b5553e67fdbdc28455e7b7d47e15f16", "5b5553e67fdbdc28455e7b7d47e15f16") {
  override fun createAllTables(connection: SQLiteConnection) {
    // Both statements use IF NOT EXISTS, so a file that already holds this table and index is left
    // as it is.
    connection.execSQL("CREATE TABLE IF NOT EXISTS ewus_response (_id INTEGER PRIMARY KEY AUTOINCREMENT, ident TEXT, name TEXT, surname TEXT, pesel TEXT, receipt_type TEXT, check_status INTEGER, ubezp_status INTEGER, check_date INTEGER)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS ewus_date_desc ON ewus_response(check_date desc)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // The row with id 42 holds the identity hash, and INSERT OR REPLACE overwrites it if this runs
    // again.
    connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use { it.bindText(1, identityHash); it.step() }
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // SQLite drops the table's index along with it, while room_master_table stays.
    connection.execSQL("DROP TABLE IF EXISTS `ewus_response`")
  }

  override fun onCreate(connection: SQLiteConnection) {
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Lets the Flow from getAll re-run after an insert into ewus_response.
    db.initInvalidationTracker(connection)
  }

  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /** A file made by the Views history has no identity hash; its table must have the nine columns. */
  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val existing = TableInfo.read(connection, "ewus_response")
    val expected = setOf("_id", "ident", "name", "surname", "pesel", "receipt_type", "check_status", "ubezp_status", "check_date")
    // Only column names are compared, as a set; types and the index are not checked. A tenth
    // column or a missing one fails, and the message includes what was found.
    return if (existing.columns.keys == expected) {
      RoomOpenDelegate.ValidationResult(true, null)
    } else {
      RoomOpenDelegate.ValidationResult(false, "ewus_response(app.norlavan.EwusEntry).\n Found:\n$existing")
    }
  }
}
