/*
 * Implements AppDbDao against the RoomDatabase it is given. Each method runs its work inside
 * performSuspending: it prepares a statement, binds arguments by 1-based index, steps it, and
 * closes it in a finally block. Reads look up columns by name and build Fav, History or
 * SpecDescription objects, turning the created column back into a Date through RoomConverters.
 * Inserts go through adapters that write INSERT OR REPLACE, and delete removes a row by its (id,
 * type) key. Reads pass read-only and no transaction, and writes pass not read-only and inside a
 * transaction.
 */
package pl.mp.library.appbase.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass
import pl.mp.library.appbase.kotlin.RoomConverters
import pl.mp.library.appbase.network.user.SpecDescription

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AppDbDao_Impl(
  __db: RoomDatabase,
) : AppDbDao {
  /**
   * One converter instance shared by the insert adapters and the read mappers, so a Date is
   * written and read back the same way.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Every statement in this class runs on connections from this database.
   */
  private val __db: RoomDatabase = __db

  /**
   * The column order in the SQL decides which bind index each History field must use in bind
   * below.
   */
  private val __insertAdapterOfHistory: EntityInsertAdapter<History> = object :
      EntityInsertAdapter<History>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history` (`id`,`type`,`name`,`text`,`created`) VALUES (?,?,?,?,?)"

    // Binds id, type, name, text and created to indices 1 to 5, matching the column list in
    // createQuery.
    protected override fun bind(statement: SQLiteStatement, entity: History) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.type.toLong())
      statement.bindText(3, entity.name)
      // Text is nullable, so a missing value is bound as SQL NULL instead of being passed to
      // bindText.
      val _tmpText: String? = entity.text
      if (_tmpText == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpText)
      }
      // Created is stored as a Long from dateToLong and read back through longToDate.
      val _tmp: Long = __roomConverters.dateToLong(entity.created)
      statement.bindLong(5, _tmp)
    }
  }

  /**
   * Same layout as the history adapter, but the entity property secondaryText is written to the
   * text column.
   */
  private val __insertAdapterOfFav: EntityInsertAdapter<Fav> = object :
      EntityInsertAdapter<Fav>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `favs` (`id`,`type`,`name`,`text`,`created`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Fav) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.type.toLong())
      statement.bindText(3, entity.name)
      val _tmpText: String? = entity.secondaryText
      if (_tmpText == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpText)
      }
      val _tmp: Long = __roomConverters.dateToLong(entity.created)
      statement.bindLong(5, _tmp)
    }
  }

  /**
   * Specs are keyed by id alone, so inserting a spec whose id already exists replaces that row.
   */
  private val __insertAdapterOfSpecDescription: EntityInsertAdapter<SpecDescription> = object :
      EntityInsertAdapter<SpecDescription>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `specs` (`id`,`name`,`description`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SpecDescription) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
    }
  }

  /**
   * The match uses only id and type, so a Fav object whose other fields differ from the stored row
   * still deletes it.
   */
  private val __deleteAdapterOfFav: EntityDeleteOrUpdateAdapter<Fav> = object :
      EntityDeleteOrUpdateAdapter<Fav>() {
    protected override fun createQuery(): String = "DELETE FROM `favs` WHERE `id` = ? AND `type` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Fav) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.type.toLong())
    }
  }

  /**
   * Removes every history row of one type; other types are kept.
   */
  public override suspend fun clearHistory(type: Int): Unit {
    val _sql: String = "DELETE FROM history WHERE type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        // A single step runs the delete; nothing about how many rows were affected is returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with the same (id, type) as the given fav, inside a write transaction.
   */
  public override suspend fun delete(fav: Fav): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfFav.handle(_connection, fav)
    }
  }

  /**
   * Same effect as delete(fav), but takes the key values directly.
   */
  public override suspend fun deleteFav(id: Int, type: Int): Unit {
    val _sql: String = "DELETE FROM favs WHERE id = ? and type = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, type.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The placeholder count follows the list size, so three ids give "IN (?,?,?)", and the SQL is
   * built before the connection is taken.
   */
  public override suspend fun deleteHistoryItems(ids: List<Int>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM history WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Ids are bound in list order starting at index 1, one per placeholder appended above.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a list that is never null and is empty when the table has no rows; row order is
   * whatever SQLite returns.
   */
  public override suspend fun getAllFavs(): List<Fav> {
    val _sql: String = "SELECT * FROM favs"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name and a missing column throws, so the physical column order
        // behind SELECT * does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _result: MutableList<Fav> = mutableListOf()
        while (_stmt.step()) {
          val _item: Fav
          val _tmpId: Int
          // Values were written from Int fields, so narrowing the Long back to Int restores them.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpCreated: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfCreated)
          _tmpCreated = __roomConverters.longToDate(_tmp)
          _item =
              Fav(id = _tmpId,type = _tmpType,name = _tmpName,secondaryText = _tmpText,created = _tmpCreated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getAllFavs, limited to one type and sorted by name.
   */
  public override suspend fun getAllFavsByType(type: Int): List<Fav> {
    val _sql: String = "SELECT * FROM favs WHERE type = ? ORDER BY name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _result: MutableList<Fav> = mutableListOf()
        while (_stmt.step()) {
          val _item: Fav
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpCreated: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfCreated)
          _tmpCreated = __roomConverters.longToDate(_tmp)
          _item =
              Fav(id = _tmpId,type = _tmpType,name = _tmpName,secondaryText = _tmpText,created = _tmpCreated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds SpecDescription objects sorted by name; a NULL description is returned as null.
   */
  public override suspend fun getAllSpecs(): List<SpecDescription> {
    val _sql: String = "SELECT * FROM specs ORDER BY name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<SpecDescription> = mutableListOf()
        while (_stmt.step()) {
          val _item: SpecDescription
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = SpecDescription(id = _tmpId,name = _tmpName,description = _tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Steps only once, so it returns the first matching row or null. With (id, type) as the primary
   * key, at most one row can match.
   */
  public override suspend fun getFav(id: Int, type: Int): Fav? {
    val _sql: String = "SELECT * FROM favs WHERE id = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, type.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _result: Fav?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpCreated: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfCreated)
          _tmpCreated = __roomConverters.longToDate(_tmp)
          _result =
              Fav(id = _tmpId,type = _tmpType,name = _tmpName,secondaryText = _tmpText,created = _tmpCreated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows of one type, oldest first, by the stored epoch milliseconds.
   */
  public override suspend fun getHistory(type: Int): List<History> {
    val _sql: String = "SELECT * FROM history WHERE type = ? ORDER BY created ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _result: MutableList<History> = mutableListOf()
        while (_stmt.step()) {
          val _item: History
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpCreated: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfCreated)
          _tmpCreated = __roomConverters.longToDate(_tmp)
          _item =
              History(id = _tmpId,type = _tmpType,name = _tmpName,text = _tmpText,created = _tmpCreated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The adapter inserts each element in turn inside one write transaction, replacing rows with the
   * same (id, type).
   */
  public override suspend fun insert(vararg history: History): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfHistory.insert(_connection, history)
    }
  }

  /**
   * Same as the history insert, writing to favs.
   */
  public override suspend fun insert(vararg fav: Fav): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfFav.insert(_connection, fav)
    }
  }

  /**
   * Same pattern for specs, keyed by id only.
   */
  public override suspend fun insert(vararg specs: SpecDescription): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSpecDescription.insert(_connection, specs)
    }
  }

  /**
   * An empty list means no converter has to be supplied from outside; this class builds its own
   * RoomConverters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
