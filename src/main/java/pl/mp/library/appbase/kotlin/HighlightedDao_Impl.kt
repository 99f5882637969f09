/*
 * Stores and reads `promo_items` rows for the `Highlighted` entity through a Room database,
 * mapping each row's twelve columns to and from the `Highlighted` constructor. One
 * `RoomConverters` instance is used by both the insert adapter and every row reader. It turns the
 * three integer lists into text and the start and end dates into longs, so writes and reads must
 * use matching converter methods to round-trip. Each public method hands its work to
 * `performBlocking`, which blocks the caller until the connection work finishes. Queries run
 * read-only, while insert, delete and `getPromoItems` run writable inside a transaction, and every
 * prepared statement is closed in a `finally` block.
 */
package pl.mp.library.appbase.kotlin

import android.content.Context
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDateTime

public class HighlightedDao_Impl(
  __db: RoomDatabase,
) : HighlightedDao {
  private val __db: RoomDatabase

  /**
   * Used by `bind` and by every row reader, so a list or date written by one converter method is
   * read back by its counterpart.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfHighlighted: EntityInsertAdapter<Highlighted>
  init {
    this.__db = __db
    this.__insertAdapterOfHighlighted = object : EntityInsertAdapter<Highlighted>() {
      // With OR REPLACE, an insert that hits a uniqueness conflict removes the clashing row and
      // writes this one instead of throwing. The twelve placeholders are matched by position to
      // the bind indices below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `promo_items` (`id`,`name`,`altName`,`restrictionList`,`platformsList`,`companyList`,`matchId`,`moveToId`,`startDate`,`endDate`,`createdOn`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by 1-based index in the column order of the INSERT. `altName` is the only value that
      // may be bound as NULL, and the lists and dates are converted before binding.
      protected override fun bind(statement: SQLiteStatement, entity: Highlighted) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpAltName: String? = entity.altName
        if (_tmpAltName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAltName)
        }
        // The three integer lists are stored as converter-made text, which the read methods decode
        // with `stringToIntList`.
        val _tmpRestrictionList: String = __roomConverters.intListToString(entity.restrictionList)
        statement.bindText(4, _tmpRestrictionList)
        val _tmpPlatformsList: String = __roomConverters.intListToString(entity.platformsList)
        statement.bindText(5, _tmpPlatformsList)
        val _tmpCompanyList: String = __roomConverters.intListToString(entity.companyList)
        statement.bindText(6, _tmpCompanyList)
        statement.bindLong(7, entity.matchId.toLong())
        statement.bindLong(8, entity.moveToId.toLong())
        // Dates are stored as longs, which lets `getAll` compare them numerically with BETWEEN.
        val _tmp: Long = __roomConverters.localDateToLong(entity.startDate)
        statement.bindLong(9, _tmp)
        val _tmp_1: Long = __roomConverters.localDateToLong(entity.endDate)
        statement.bindLong(10, _tmp_1)
        statement.bindText(11, entity.createdOn)
        statement.bindText(12, entity.updatedOn)
      }
    }
  }

  /**
   * Runs writable and in a transaction, and returns nothing, so callers cannot tell whether a row
   * was added or replaced.
   */
  public override fun insert(item: Highlighted): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHighlighted.insert(_connection, item)
  }

  /**
   * Returns the row whose id matches the argument, or null when none does.
   */
  public override fun get(id: Int): Highlighted? {
    val _sql: String = "SELECT * from promo_items WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are looked up by name because SELECT * follows the table's own column order. A
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAltName: Int = getColumnIndexOrThrow(_stmt, "altName")
        val _columnIndexOfRestrictionList: Int = getColumnIndexOrThrow(_stmt, "restrictionList")
        val _columnIndexOfPlatformsList: Int = getColumnIndexOrThrow(_stmt, "platformsList")
        val _columnIndexOfCompanyList: Int = getColumnIndexOrThrow(_stmt, "companyList")
        val _columnIndexOfMatchId: Int = getColumnIndexOrThrow(_stmt, "matchId")
        val _columnIndexOfMoveToId: Int = getColumnIndexOrThrow(_stmt, "moveToId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
        val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
        val _result: Highlighted?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integers come back as SQLite longs and are narrowed to `Int`, mirroring how `bind`
          // widened them with `toLong`.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAltName: String?
          if (_stmt.isNull(_columnIndexOfAltName)) {
            _tmpAltName = null
          } else {
            _tmpAltName = _stmt.getText(_columnIndexOfAltName)
          }
          val _tmpRestrictionList: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRestrictionList)
          _tmpRestrictionList = __roomConverters.stringToIntList(_tmp)
          val _tmpPlatformsList: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPlatformsList)
          _tmpPlatformsList = __roomConverters.stringToIntList(_tmp_1)
          val _tmpCompanyList: List<Int>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfCompanyList)
          _tmpCompanyList = __roomConverters.stringToIntList(_tmp_2)
          val _tmpMatchId: Int
          _tmpMatchId = _stmt.getLong(_columnIndexOfMatchId).toInt()
          val _tmpMoveToId: Int
          _tmpMoveToId = _stmt.getLong(_columnIndexOfMoveToId).toInt()
          val _tmpStartDate: LocalDateTime
          val _tmp_3: Long
          _tmp_3 = _stmt.getLong(_columnIndexOfStartDate)
          _tmpStartDate = __roomConverters.longToLocalDate(_tmp_3)
          val _tmpEndDate: LocalDateTime
          val _tmp_4: Long
          _tmp_4 = _stmt.getLong(_columnIndexOfEndDate)
          _tmpEndDate = __roomConverters.longToLocalDate(_tmp_4)
          val _tmpCreatedOn: String
          _tmpCreatedOn = _stmt.getText(_columnIndexOfCreatedOn)
          val _tmpUpdatedOn: String
          _tmpUpdatedOn = _stmt.getText(_columnIndexOfUpdatedOn)
          _result = Highlighted(_tmpId,_tmpName,_tmpAltName,_tmpRestrictionList,_tmpPlatformsList,_tmpCompanyList,_tmpMatchId,_tmpMoveToId,_tmpStartDate,_tmpEndDate,_tmpCreatedOn,_tmpUpdatedOn)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        // Closes the statement even when binding, column lookup or a converter throws.
        _stmt.close()
      }
    }
  }

  public override fun getAll(date: Long): List<Highlighted> {
    // BETWEEN is inclusive at both ends: with `startDate` 100 and `endDate` 200, a date of 100 or
    // 200 matches but 201 does not. The argument must use the same long encoding that
    // `localDateToLong` writes.
    val _sql: String = "SELECT * FROM promo_items WHERE ? BETWEEN startDate AND endDate"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAltName: Int = getColumnIndexOrThrow(_stmt, "altName")
        val _columnIndexOfRestrictionList: Int = getColumnIndexOrThrow(_stmt, "restrictionList")
        val _columnIndexOfPlatformsList: Int = getColumnIndexOrThrow(_stmt, "platformsList")
        val _columnIndexOfCompanyList: Int = getColumnIndexOrThrow(_stmt, "companyList")
        val _columnIndexOfMatchId: Int = getColumnIndexOrThrow(_stmt, "matchId")
        val _columnIndexOfMoveToId: Int = getColumnIndexOrThrow(_stmt, "moveToId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCreatedOn: Int = getColumnIndexOrThrow(_stmt, "createdOn")
        val _columnIndexOfUpdatedOn: Int = getColumnIndexOrThrow(_stmt, "updatedOn")
        val _result: MutableList<Highlighted> = mutableListOf()
        // Steps until no row remains. With no match the loop never runs and an empty list is
        // returned.
        while (_stmt.step()) {
          val _item: Highlighted
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAltName: String?
          if (_stmt.isNull(_columnIndexOfAltName)) {
            _tmpAltName = null
          } else {
            _tmpAltName = _stmt.getText(_columnIndexOfAltName)
          }
          val _tmpRestrictionList: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRestrictionList)
          _tmpRestrictionList = __roomConverters.stringToIntList(_tmp)
          val _tmpPlatformsList: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPlatformsList)
          _tmpPlatformsList = __roomConverters.stringToIntList(_tmp_1)
          val _tmpCompanyList: List<Int>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfCompanyList)
          _tmpCompanyList = __roomConverters.stringToIntList(_tmp_2)
          val _tmpMatchId: Int
          _tmpMatchId = _stmt.getLong(_columnIndexOfMatchId).toInt()
          val _tmpMoveToId: Int
          _tmpMoveToId = _stmt.getLong(_columnIndexOfMoveToId).toInt()
          val _tmpStartDate: LocalDateTime
          val _tmp_3: Long
          _tmp_3 = _stmt.getLong(_columnIndexOfStartDate)
          _tmpStartDate = __roomConverters.longToLocalDate(_tmp_3)
          val _tmpEndDate: LocalDateTime
          val _tmp_4: Long
          _tmp_4 = _stmt.getLong(_columnIndexOfEndDate)
          _tmpEndDate = __roomConverters.longToLocalDate(_tmp_4)
          val _tmpCreatedOn: String
          _tmpCreatedOn = _stmt.getText(_columnIndexOfCreatedOn)
          val _tmpUpdatedOn: String
          _tmpUpdatedOn = _stmt.getText(_columnIndexOfUpdatedOn)
          _item = Highlighted(_tmpId,_tmpName,_tmpAltName,_tmpRestrictionList,_tmpPlatformsList,_tmpCompanyList,_tmpMatchId,_tmpMoveToId,_tmpStartDate,_tmpEndDate,_tmpCreatedOn,_tmpUpdatedOn)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT count(*) FROM promo_items"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) produces a single row; the 0 branch covers a step that yields no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The placeholder count depends on the list size, so the SQL is built on each call rather than
   * kept as a constant.
   */
  public override fun deletePromoItemsNotIn(ids: List<Int>) {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("DELETE FROM promo_items WHERE id NOT IN (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated placeholder per id. For ids [3, 7] the statement becomes `NOT IN
    // (?,?)`, and the loop below binds 3 to index 1 and 7 to index 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // One step executes the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default `getPromoItems` body while the writable transaction opened by
   * `performBlocking` is active. The connection argument is ignored.
   */
  public override fun getPromoItems(
    module: Int,
    context: Context,
  ): List<Highlighted> = performBlocking(__db, false, true) { _ ->
    super@HighlightedDao_Impl.getPromoItems(module, context)
  }

  public companion object {
    /**
     * Returns an empty list, since this DAO builds its own `RoomConverters` instead of asking the
     * database for a converter instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
