/*
 * Implements the repository with Room's runtime helpers. Inserts go through an adapter that binds
 * an EwusEntry to a nine-parameter INSERT. getAll prepares a SELECT inside a Flow that Room
 * re-runs when ewus_response changes. Both map the same nine columns in the table's order.
 */
package storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.norlavan.EwusEntry
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Room's implementation of [EwusRepository], in the form its generator writes. */
public class EwusRepository_Impl(
  private val __db: RoomDatabase,
) : EwusRepository {
  private val __insertAdapterOfEwusEntry: EntityInsertAdapter<EwusEntry> = object : EntityInsertAdapter<EwusEntry>() {
    // OR ABORT makes a duplicate _id fail the insert with a constraint error and undoes that
    // statement.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `ewus_response` (`_id`,`ident`,`name`,`surname`,`pesel`,`receipt_type`,`check_status`,`ubezp_status`,`check_date`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: EwusEntry) {
      // a null id lets SQLite give the next row id
      entity.id?.let { statement.bindLong(1, it.toLong()) } ?: statement.bindNull(1)
      // Text fields bind to parameters 2 to 6 at list position plus 2, so receipt_type at index 4
      // binds to parameter 6.
      listOf(entity.ident, entity.name, entity.surname, entity.pesel, entity.receipt_type).forEachIndexed { i, text ->
        if (text == null) statement.bindNull(i + 2) else statement.bindText(i + 2, text)
      }
      // The numbers bind to parameters 7 to 9 at position plus 7. check_date is already a Long, so
      // only the two statuses are widened.
      listOf(entity.check_status?.toLong(), entity.ubezp_status?.toLong(), entity.check_date).forEachIndexed { i, number ->
        if (number == null) statement.bindNull(i + 7) else statement.bindLong(i + 7, number)
      }
    }
  }

  /**
   * Runs as a write, not read-only, inside a transaction.
   */
  public override suspend fun insert(entry: EwusEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEwusEntry.insert(_connection, entry)
  }

  public override fun getAll(): Flow<List<EwusEntry>> = createFlow(__db, false, arrayOf("ewus_response")) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM ewus_response")
    try {
      // Indexes are resolved by name once, before stepping, so the helpers below address columns
      // by position in this list: 0 is _id and 8 is check_date.
      val columns = listOf("_id", "ident", "name", "surname", "pesel", "receipt_type", "check_status", "ubezp_status", "check_date")
          .map { getColumnIndexOrThrow(_stmt, it) }
      fun text(i: Int) = if (_stmt.isNull(columns[i])) null else _stmt.getText(columns[i])
      fun number(i: Int) = if (_stmt.isNull(columns[i])) null else _stmt.getLong(columns[i])
      val _result = ArrayList<EwusEntry>()
      while (_stmt.step()) {
        // _id and the two statuses are narrowed to Int, while check_date keeps its Long value.
        _result.add(EwusEntry(number(0)?.toInt(), text(1), text(2), text(3), text(4), text(5),
            number(6)?.toInt(), number(7)?.toInt(), number(8)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because none of these columns needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
