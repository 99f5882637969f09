/*
 * Answers read-only queries against a drug catalogue database and turns each result row into model
 * objects such as substances, ATC codes, trade names, items, refunds and descriptions. Most query
 * methods follow the same path. They build the SQL, run a block through performSuspending on a
 * connection from the shared RoomDatabase, prepare and bind a statement, and resolve column
 * indexes by name or by position. They then step through the rows and close the statement in a
 * finally block. Several overrides instead run the interface's inherited body inside
 * performInTransactionSuspending. The refund and item-property queries read their rows twice, and
 * between the passes the private read…Relation helpers fill LongSparseArray maps keyed by foreign
 * id.
 */
package pl.mp.library.drugs.room

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.custom.CustomItem
import pl.mp.library.drugs.room.model.custom.CustomItemDescr
import pl.mp.library.drugs.room.model.custom.ItemPropertyWithDescr
import pl.mp.library.drugs.room.model.custom.MedsListItem
import pl.mp.library.drugs.room.model.custom.MedsSuggestionItem
import pl.mp.library.drugs.room.model.custom.RefundWithDescr
import pl.mp.library.drugs.room.model.custom.SubstInfo

/**
 * Holds only the database handle and no mutable state of its own. Every method borrows a
 * connection through performSuspending or performInTransactionSuspending, prepares its own
 * statement and closes it before returning, so no statement outlives a call.
 */
class MedsDao_Impl(
  private val __db: RoomDatabase
) : MedsDao {
  /**
   * Returns every PharmaGroup ordered by Name, or an empty list when the table has no rows.
   * Because column indexes are looked up by name, the column order of SELECT * does not matter,
   * and getColumnIndexOrThrow fails before any row is read if a column has been renamed.
   */
  public override suspend fun getAllPharmaGroups(): List<PharmaGroup> {
    val _sql: String = "SELECT * FROM PharmaGroup ORDER BY Name"
    // The flags passed here make the block read-only and keep it outside a transaction. Whatever
    // the lambda's last expression yields, here the built list, becomes the suspend function's
    // return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNamePlural: Int = getColumnIndexOrThrow(_stmt, "NamePlural")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<PharmaGroup> = mutableListOf()
        while (_stmt.step()) {
          val _item: PharmaGroup
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNamePlural: String
          _tmpNamePlural = _stmt.getText(_columnIndexOfNamePlural)
          _item = PharmaGroup(_tmpName, _tmpNamePlural)
          // Id is not a constructor argument, so it is set after construction. The stored 64-bit
          // value is narrowed with toInt(), which keeps only the low 32 bits if an id ever
          // exceeded Int.MAX_VALUE.
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the native statement even when a column lookup or a step
        // throws, so a failed query does not leave the statement open on the borrowed connection.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Substance ordered by Name. Unlike PharmaGroup, Substance is built with a
   * no-argument constructor and then filled through property setters, so each field is assigned
   * independently after construction.
   */
  public override suspend fun getAllSubst(): List<Substance> {
    val _sql: String = "SELECT * FROM Substance ORDER BY Name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfNameLa: Int = getColumnIndexOrThrow(_stmt, "NameLa")
        val _columnIndexOfPsycho: Int = getColumnIndexOrThrow(_stmt, "Psycho")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Substance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Substance = Substance()
          _item.name = _stmt.getText(_columnIndexOfName)
          _item.nameIn = _stmt.getText(_columnIndexOfNameIn)
          // NameLa is the only column here checked for NULL. Name and NameIn are read straight
          // with getText, so the mapping treats them as always present.
          if (_stmt.isNull(_columnIndexOfNameLa)) {
            _item.nameLa = null
          } else {
            _item.nameLa = _stmt.getText(_columnIndexOfNameLa)
          }
          // Psycho is stored as an integer flag. Any non-zero value maps to true, so 1 and 2 both
          // give true and only 0 gives false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfPsycho).toInt()
          _item.psycho = _tmp != 0
          _item.oldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all decrees with the highest Id first. For stored ids 3, 7 and 5 the list comes back
   * as 7, 5, 3. ValidFrom and ValidTo are kept as the raw text from the database and are not
   * parsed here.
   */
  public override suspend fun getDecree(): List<Decree> {
    val _sql: String = "SELECT * FROM Decree ORDER BY Id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfValidFrom: Int = getColumnIndexOrThrow(_stmt, "ValidFrom")
        val _columnIndexOfValidTo: Int = getColumnIndexOrThrow(_stmt, "ValidTo")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Decree> = mutableListOf()
        while (_stmt.step()) {
          val _item: Decree
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpValidFrom: String
          _tmpValidFrom = _stmt.getText(_columnIndexOfValidFrom)
          val _tmpValidTo: String
          _tmpValidTo = _stmt.getText(_columnIndexOfValidTo)
          _item = Decree(_tmpName, _tmpValidFrom, _tmpValidTo)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every trade name ordered by Name. Order and OldIdx are read as integers and passed to
   * the constructor together with the two text columns, and the Id is set afterwards.
   */
  public override suspend fun getAllTradenames(): List<Tradename> {
    val _sql: String = "SELECT * FROM Tradename ORDER BY Name"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameSuffix: Int = getColumnIndexOrThrow(_stmt, "NameSuffix")
        // The column is named Order, which is an SQL keyword. The joined queries below therefore
        // write it as t.[Order], while this name-based lookup needs no quoting.
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "Order")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Tradename> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tradename
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNameSuffix: String
          _tmpNameSuffix = _stmt.getText(_columnIndexOfNameSuffix)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item = Tradename(_tmpName, _tmpNameSuffix, _tmpOrder, _tmpOldIdx)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the ids of matching ATC rows, in whatever order SQLite produces, since the query
   * has no ORDER BY.
   */
  public override suspend fun getAtcIdsByCode(code: String): List<Int> {
    // The code is followed by '%', so the match is a prefix match on the trimmed code. An empty
    // code matches every Atc row, and any % or _ in the input acts as a wildcard.
    val _sql: String = "SELECT Id FROM Atc WHERE trim(Code) LIKE ? || '%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is bound as a parameter, not concatenated into the SQL, so quotes in the input
        // cannot change the statement. The concatenation with '%' happens inside SQLite.
        _stmt.bindText(_argIndex, code)
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          // Only one column is selected, so it is read by position 0 and needs no column-name
          // lookup.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getAtcIdsByCode, no '%' is appended, so the caller supplies any wildcards. "N02%"
   * matches every code starting with N02, while a bare "N02" matches only codes equal to N02 after
   * trimming the stored value. Results are ordered by the untrimmed Code.
   */
  public override suspend fun getAtcListByCode(param: String): List<Atc> {
    val _sql: String = "SELECT * FROM Atc WHERE trim(Code) LIKE ? ORDER BY Code"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, param)
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Atc> = mutableListOf()
        while (_stmt.step()) {
          val _item: Atc
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // NameIn may be NULL, so it is checked first and passed on as a nullable String.
          val _tmpNameIn: String?
          if (_stmt.isNull(_columnIndexOfNameIn)) {
            _tmpNameIn = null
          } else {
            _tmpNameIn = _stmt.getText(_columnIndexOfNameIn)
          }
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item = Atc(_tmpCode, _tmpName, _tmpNameIn, _tmpOldIdx)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one ATC row by primary key and returns null, not an exception, when no row has that
   * id.
   */
  public override suspend fun getAtcById(id: Int): Atc? {
    val _sql: String = "SELECT * FROM Atc WHERE Id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: Atc?
        if (_stmt.step()) {
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNameIn: String?
          if (_stmt.isNull(_columnIndexOfNameIn)) {
            _tmpNameIn = null
          } else {
            _tmpNameIn = _stmt.getText(_columnIndexOfNameIn)
          }
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _result = Atc(_tmpCode, _tmpName, _tmpNameIn, _tmpOldIdx)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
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
   * Matches the Code column with plain equality and without the trim used by the LIKE queries, so
   * a stored code with surrounding spaces does not match a trimmed argument.
   */
  public override suspend fun getAtcByCode(code: String): Atc {
    val _sql: String = "SELECT * FROM Atc WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: Atc
        if (_stmt.step()) {
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNameIn: String?
          if (_stmt.isNull(_columnIndexOfNameIn)) {
            _tmpNameIn = null
          } else {
            _tmpNameIn = _stmt.getText(_columnIndexOfNameIn)
          }
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _result = Atc(_tmpCode, _tmpName, _tmpNameIn, _tmpOldIdx)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          // error() throws an IllegalStateException, so callers of getAtcByCode must pass a code
          // known to exist or catch the failure.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'pl.mp.library.drugs.room.model.Atc'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's inherited getAtcChildren body inside a transaction. Every query that body
   * makes then sees the same database state, and the result type is whatever the inherited method
   * declares.
   */
  public override suspend fun getAtcChildren(group: String) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getAtcChildren(group)
  }

  /**
   * Same wrapping as getAtcChildren. The inherited getDecreeText runs inside one transaction, so
   * its nested DAO calls share a single consistent view of the data.
   */
  public override suspend fun getDecreeText() = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getDecreeText()
  }

  /**
   * Translates a legacy OldIdx into the current Tradename Id. When no row matches it returns 0
   * rather than null, and when several rows share the OldIdx the first row SQLite steps to wins.
   */
  public override suspend fun getTradenameIdByOldId(id: Int): Int {
    val _sql: String = "SELECT Id FROM Tradename WHERE OldIdx = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines a substance with one linked ATC code and one linked pharmacological group. Because
   * every join is a LEFT JOIN, a substance without links still produces a row, with the ATC and
   * group columns NULL.
   */
  public override suspend fun getSubstanceInfoById(id: Int): SubstInfo {
    val _sql: String = "\n            SELECT \n                s.Id, s.Name, s.NameIn, s.NameLa, s.Psycho, atc.Id AS AtcId, atc.Code AS AtcCode, \n                atc.Name AS AtcName, pg.Id AS PgId, pg.Name AS PgName \n            FROM \n                Substance s \n            LEFT JOIN SubstanceAtc s_atc ON s_atc.SubstanceId = s.Id \n            LEFT JOIN SubstancePharmaGroup s_pg ON s_pg.SubstanceId = s.Id \n            LEFT JOIN Atc atc ON atc.Id = s_atc.AtcId \n            LEFT JOIN PharmaGroup pg ON pg.Id = s_pg.PharmaGroupId \n            WHERE \n                s.Id = ?\n        "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: SubstInfo
        // Only the first joined row is read. A substance with 2 ATC links and 3 group links
        // produces 2 × 3 = 6 rows, and with no ORDER BY the query does not fix which combination
        // comes first.
        if (_stmt.step()) {
          val _tmpId: Int
          // Columns are read by position, 0 to 9, in the order of the SELECT list. Reordering or
          // adding columns in the SQL requires shifting these indexes to match.
          _tmpId = _stmt.getLong(0).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpNameIn: String
          _tmpNameIn = _stmt.getText(2)
          val _tmpNameLa: String
          _tmpNameLa = _stmt.getText(3)
          val _tmpPsycho: Boolean
          val _tmp: Int = _stmt.getLong(4).toInt()
          _tmpPsycho = _tmp != 0
          val _tmpAtcId: Int
          _tmpAtcId = _stmt.getLong(5).toInt()
          val _tmpAtcCode: String
          _tmpAtcCode = _stmt.getText(6)
          val _tmpAtcName: String
          _tmpAtcName = _stmt.getText(7)
          val _tmpPgId: Int
          _tmpPgId = _stmt.getLong(8).toInt()
          val _tmpPgName: String
          _tmpPgName = _stmt.getText(9)
          _result = SubstInfo(_tmpId, _tmpName, _tmpNameIn, _tmpNameLa, _tmpPsycho, _tmpAtcId, _tmpAtcCode, _tmpAtcName, _tmpPgId, _tmpPgName)
        } else {
          // A missing substance id throws here, whereas getSubstanceById returns null for the same
          // case.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'pl.mp.library.drugs.room.model.custom.SubstInfo'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns substances matched either directly by Id or through SubstancePharmaGroup links for the
   * given group id. No ORDER BY is applied, so the order follows SQLite's scan.
   */
  public override suspend fun getAllSubstGroupsByPharmaGroup(id: Int): List<Substance> {
    val _sql: String = "SELECT * FROM Substance WHERE Id = ? OR Id IN(Select SubstanceId from SubstancePharmaGroup where PharmaGroupId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // The same id fills both placeholders. For id 12 the condition becomes Id = 12 OR Id IN
        // (substances linked to group 12), and a substance meeting both conditions still appears
        // once, because the OR is evaluated per Substance row.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfNameLa: Int = getColumnIndexOrThrow(_stmt, "NameLa")
        val _columnIndexOfPsycho: Int = getColumnIndexOrThrow(_stmt, "Psycho")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Substance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Substance = Substance()
          _item.name = _stmt.getText(_columnIndexOfName)
          _item.nameIn = _stmt.getText(_columnIndexOfNameIn)
          if (_stmt.isNull(_columnIndexOfNameLa)) {
            _item.nameLa = null
          } else {
            _item.nameLa = _stmt.getText(_columnIndexOfNameLa)
          }
          val _tmp: Int = _stmt.getLong(_columnIndexOfPsycho).toInt()
          _item.psycho = _tmp != 0
          _item.oldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the first Item of the trade name and throws when it has none.
   * getAllItemsByTradenameId runs the same query but returns every item as a list.
   */
  public override suspend fun getItemByTradenameId(id: Int): Item {
    val _sql: String = "SELECT * FROM Item i WHERE i.TradenameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "FormId")
        val _columnIndexOfPack: Int = getColumnIndexOrThrow(_stmt, "Pack")
        val _columnIndexOfPackItemsCount: Int = getColumnIndexOrThrow(_stmt, "PackItemsCount")
        val _columnIndexOfPackUnit: Int = getColumnIndexOrThrow(_stmt, "PackUnit")
        val _columnIndexOfDosageText: Int = getColumnIndexOrThrow(_stmt, "DosageText")
        val _columnIndexOfDosageProducerText: Int = getColumnIndexOrThrow(_stmt, "DosageProducerText")
        val _columnIndexOfDosageUnified4Order: Int = getColumnIndexOrThrow(_stmt, "DosageUnified4Order")
        val _columnIndexOfSubstanceProducerText: Int = getColumnIndexOrThrow(_stmt, "SubstanceProducerText")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "Price")
        val _columnIndexOfUnitPrice: Int = getColumnIndexOrThrow(_stmt, "UnitPrice")
        val _columnIndexOfSubstanceId: Int = getColumnIndexOrThrow(_stmt, "SubstanceId")
        val _columnIndexOfTradenameId: Int = getColumnIndexOrThrow(_stmt, "TradenameId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "ContentId")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "StatusId")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: Item
        if (_stmt.step()) {
          val _tmpFormId: Int
          _tmpFormId = _stmt.getLong(_columnIndexOfFormId).toInt()
          val _tmpPack: String
          _tmpPack = _stmt.getText(_columnIndexOfPack)
          val _tmpPackItemsCount: Int
          _tmpPackItemsCount = _stmt.getLong(_columnIndexOfPackItemsCount).toInt()
          val _tmpPackUnit: String
          _tmpPackUnit = _stmt.getText(_columnIndexOfPackUnit)
          val _tmpDosageText: String?
          if (_stmt.isNull(_columnIndexOfDosageText)) {
            _tmpDosageText = null
          } else {
            _tmpDosageText = _stmt.getText(_columnIndexOfDosageText)
          }
          val _tmpDosageProducerText: String?
          if (_stmt.isNull(_columnIndexOfDosageProducerText)) {
            _tmpDosageProducerText = null
          } else {
            _tmpDosageProducerText = _stmt.getText(_columnIndexOfDosageProducerText)
          }
          val _tmpDosageUnified4Order: String
          _tmpDosageUnified4Order = _stmt.getText(_columnIndexOfDosageUnified4Order)
          val _tmpSubstanceProducerText: String
          _tmpSubstanceProducerText = _stmt.getText(_columnIndexOfSubstanceProducerText)
          val _tmpPrice: Double
          // Price and UnitPrice are read as Double without a NULL check, so the mapping treats
          // them as always present.
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpUnitPrice: Double
          _tmpUnitPrice = _stmt.getDouble(_columnIndexOfUnitPrice)
          val _tmpSubstanceId: Int
          _tmpSubstanceId = _stmt.getLong(_columnIndexOfSubstanceId).toInt()
          val _tmpTradenameId: Int
          _tmpTradenameId = _stmt.getLong(_columnIndexOfTradenameId).toInt()
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpStatusId: Int
          _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _result = Item(_tmpFormId, _tmpPack, _tmpPackItemsCount, _tmpPackUnit, _tmpDosageText, _tmpDosageProducerText, _tmpDosageUnified4Order, _tmpSubstanceProducerText, _tmpPrice, _tmpUnitPrice, _tmpSubstanceId, _tmpTradenameId, _tmpContentId, _tmpStatusId, _tmpOldIdx)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'pl.mp.library.drugs.room.model.Item'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps a legacy item OldIdx to that item's TradenameId. It returns 0 when no item has the
   * OldIdx, and the first stepped row when several do.
   */
  public override suspend fun getTradenameIdByOldItemId(id: Int): Int {
    val _sql: String = "SELECT TradenameId FROM Item WHERE OldIdx = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps a legacy substance OldIdx to the current Substance Id, with 0 meaning no match.
   */
  public override suspend fun getSubstIdByOldId(id: Int): Int {
    val _sql: String = "SELECT Id FROM Substance WHERE OldIdx = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the inherited getUniList body in one transaction, so the queries it issues see one
   * snapshot and commit or roll back together.
   */
  public override suspend fun getUniList() = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getUniList()
  }

  /**
   * Returns the definitions of one description kind ordered by OrderNo, so callers receive the
   * entries in their display sequence.
   */
  public override suspend fun getDescriptionDefinition(kindId: Int): List<DescriptionDefinition> {
    val _sql: String = "SELECT * FROM DescriptionDefinition WHERE KindId = ? ORDER BY OrderNo"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, kindId.toLong())
        val _columnIndexOfKindId: Int = getColumnIndexOrThrow(_stmt, "KindId")
        val _columnIndexOfEntryKindId: Int = getColumnIndexOrThrow(_stmt, "EntryKindId")
        val _columnIndexOfOrderNo: Int = getColumnIndexOrThrow(_stmt, "OrderNo")
        val _columnIndexOfName4Www: Int = getColumnIndexOrThrow(_stmt, "Name4Www")
        val _columnIndexOfName4App: Int = getColumnIndexOrThrow(_stmt, "Name4App")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<DescriptionDefinition> = mutableListOf()
        while (_stmt.step()) {
          val _item: DescriptionDefinition = DescriptionDefinition()
          _item.kindId = _stmt.getLong(_columnIndexOfKindId).toInt()
          _item.entryKindId = _stmt.getLong(_columnIndexOfEntryKindId).toInt()
          _item.orderNo = _stmt.getLong(_columnIndexOfOrderNo).toInt()
          _item.name4Www = _stmt.getText(_columnIndexOfName4Www)
          _item.name4App = _stmt.getText(_columnIndexOfName4App)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the inherited getAllItems(id, type) in a transaction. What the two arguments select
   * depends on that inherited body, and this override only adds the transaction around it.
   */
  public override suspend fun getAllItems(id: Int, type: Int) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getAllItems(id, type)
  }

  /**
   * The name is bound as a LIKE pattern without added wildcards, so callers pass e.g. "Apo%" for a
   * prefix search. LIKE ignores ASCII letter case. Items whose Tradename row is missing are
   * dropped, because a NULL t.Name never satisfies LIKE.
   */
  public override suspend fun getAllItemsByName(name: String): List<MedsListItem> {
    // The ItemFirm join yields one row per linked firm. An item sold by 2 firms therefore appears
    // twice in the list, once for each FirmId.
    val _sql: String = "\n                SELECT \n                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, \n                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, \n                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId \n                    \n                FROM Item i \n                \n                LEFT JOIN Substance s ON i.SubstanceId = s.Id \n                LEFT JOIN Form f ON i.FormId = f.Id \n                LEFT JOIN Tradename t ON i.TradenameId = t.Id \n                LEFT JOIN Content c ON i.ContentId = c.Id \n                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id \n                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId \n            WHERE t.Name LIKE ? ORDER BY t.Name, t.[Order]"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _result: MutableList<MedsListItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: MedsListItem = MedsListItem()
          // All sixteen values are read by position and must follow the SELECT list: 0 is i.Id, 4
          // is t.[Order], 5 to 7 are the nullable form, content and dosage text, and 15 is the
          // firm's OldIdx.
          _item.id = _stmt.getLong(0).toInt()
          _item.oldIdx = _stmt.getLong(1).toInt()
          _item.name = _stmt.getText(2)
          _item.nameSuffix = _stmt.getText(3)
          _item.order = _stmt.getLong(4).toInt()
          if (_stmt.isNull(5)) {
            _item.form = null
          } else {
            _item.form = _stmt.getText(5)
          }
          if (_stmt.isNull(6)) {
            _item.content = null
          } else {
            _item.content = _stmt.getText(6)
          }
          if (_stmt.isNull(7)) {
            _item.dosageText = null
          } else {
            _item.dosageText = _stmt.getText(7)
          }
          _item.dosageUnified4Order = _stmt.getText(8)
          _item.pack = _stmt.getText(9)
          _item.packUnit = _stmt.getText(10)
          _item.packItemsCount = _stmt.getLong(11).toInt()
          _item.price = _stmt.getDouble(12)
          _item.tradenameId = _stmt.getLong(13).toInt()
          val _tmp: Int = _stmt.getLong(14).toInt()
          _item.psycho = _tmp != 0
          // firmId receives Firm.OldIdx, the legacy firm number, not Firm.Id. That is the value to
          // compare with other legacy identifiers.
          _item.firmId = _stmt.getLong(15).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row shape and joins as getAllItemsByName, filtered by substance instead. Every row shares
   * one SubstanceId, so the ordering is in effect by trade name and then by Order.
   */
  public override suspend fun getAllItemsBySubstId(id: Int): List<MedsListItem> {
    val _sql: String = "\n                SELECT \n                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, \n                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, \n                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId \n                    \n                FROM Item i \n                \n                LEFT JOIN Substance s ON i.SubstanceId = s.Id \n                LEFT JOIN Form f ON i.FormId = f.Id \n                LEFT JOIN Tradename t ON i.TradenameId = t.Id \n                LEFT JOIN Content c ON i.ContentId = c.Id \n                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id \n                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId \n            \n                WHERE i.SubstanceId = ? \n                ORDER BY i.SubstanceId, t.Name, t.[Order]\n            "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<MedsListItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: MedsListItem = MedsListItem()
          _item.id = _stmt.getLong(0).toInt()
          _item.oldIdx = _stmt.getLong(1).toInt()
          _item.name = _stmt.getText(2)
          _item.nameSuffix = _stmt.getText(3)
          _item.order = _stmt.getLong(4).toInt()
          if (_stmt.isNull(5)) {
            _item.form = null
          } else {
            _item.form = _stmt.getText(5)
          }
          if (_stmt.isNull(6)) {
            _item.content = null
          } else {
            _item.content = _stmt.getText(6)
          }
          if (_stmt.isNull(7)) {
            _item.dosageText = null
          } else {
            _item.dosageText = _stmt.getText(7)
          }
          _item.dosageUnified4Order = _stmt.getText(8)
          _item.pack = _stmt.getText(9)
          _item.packUnit = _stmt.getText(10)
          _item.packItemsCount = _stmt.getLong(11).toInt()
          _item.price = _stmt.getDouble(12)
          _item.tradenameId = _stmt.getLong(13).toInt()
          val _tmp: Int = _stmt.getLong(14).toInt()
          _item.psycho = _tmp != 0
          _item.firmId = _stmt.getLong(15).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the inherited countAtcItemsByCode inside a transaction, so the lookups and counts it
   * performs are all taken from the same committed state.
   */
  public override suspend fun countAtcItemsByCode(code: String) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.countAtcItemsByCode(code)
  }

  /**
   * Builds the IN list to fit the argument. For ids [3, 7] the SQL ends "IN (?,?)", with 3 bound
   * at 1 and 7 at 2. An empty list gives "IN ()", which SQLite accepts as matching nothing, so the
   * count is 0.
   */
  public override suspend fun countAtcItemsByIds(ids: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Counts ItemAtc link rows, not distinct items. An item linked to two of the given ATC ids
    // adds 2 to the result.
    _stringBuilder.append("SELECT count(*) FROM ItemAtc WHERE AtcId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: Int
        // count(*) always yields exactly one row, so the 0 fallback only covers the general
        // single-value shape.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the total number of Item rows, narrowed from the SQLite 64-bit count to Int.
   */
  public override suspend fun countItems(): Int {
    val _sql: String = "SELECT count(*) FROM Item"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same sixteen-column item projection as the name and substance searches, with an
   * ItemAtc join appended before the IN list. Because the WHERE filters on ia.AtcId, items without
   * an ATC link are dropped.
   */
  public override suspend fun getAllItemsByAtcIds(ids: List<Int>): List<MedsListItem> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n                SELECT \n                    i.Id, i.OldIdx, t.Name, t.NameSuffix, t.[Order], f.Name as Form, c.Value as Content, \n                    i.DosageText, i.DosageUnified4Order, i.Pack, i.PackUnit, i.PackItemsCount, i.Price, \n                    i.TradenameId, s.Psycho, fi.OldIdx AS FirmId \n                    \n                FROM Item i \n                \n                LEFT JOIN Substance s ON i.SubstanceId = s.Id \n                LEFT JOIN Form f ON i.FormId = f.Id \n                LEFT JOIN Tradename t ON i.TradenameId = t.Id \n                LEFT JOIN Content c ON i.ContentId = c.Id \n                LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id \n                LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId \n            LEFT JOIN ItemAtc ia ON i.Id = ia.ItemId WHERE ia.AtcId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The ORDER BY is appended after the placeholders because it must follow the closing
    // parenthesis of the IN list. An item linked to several of the given ATC ids appears once per
    // matching link.
    _stringBuilder.append(") ORDER BY t.Name, t.[Order]")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1, so the i-th id in the list is bound at index i + 1.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<MedsListItem> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: MedsListItem = MedsListItem()
          _item_1.id = _stmt.getLong(0).toInt()
          _item_1.oldIdx = _stmt.getLong(1).toInt()
          _item_1.name = _stmt.getText(2)
          _item_1.nameSuffix = _stmt.getText(3)
          _item_1.order = _stmt.getLong(4).toInt()
          if (_stmt.isNull(5)) {
            _item_1.form = null
          } else {
            _item_1.form = _stmt.getText(5)
          }
          if (_stmt.isNull(6)) {
            _item_1.content = null
          } else {
            _item_1.content = _stmt.getText(6)
          }
          if (_stmt.isNull(7)) {
            _item_1.dosageText = null
          } else {
            _item_1.dosageText = _stmt.getText(7)
          }
          _item_1.dosageUnified4Order = _stmt.getText(8)
          _item_1.pack = _stmt.getText(9)
          _item_1.packUnit = _stmt.getText(10)
          _item_1.packItemsCount = _stmt.getLong(11).toInt()
          _item_1.price = _stmt.getDouble(12)
          _item_1.tradenameId = _stmt.getLong(13).toInt()
          val _tmp: Int = _stmt.getLong(14).toInt()
          _item_1.psycho = _tmp != 0
          _item_1.firmId = _stmt.getLong(15).toInt()
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Delegates to the inherited getSubstWithOldIdxItems inside a transaction, so all of its reads
   * come from a single consistent view.
   */
  public override suspend fun getSubstWithOldIdxItems(id: Int) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getSubstWithOldIdxItems(id)
  }

  /**
   * Returns each refund of an item together with its decree, refund kinds and diseases. The rows
   * are read twice: the first pass only collects foreign keys, the helpers then fetch each related
   * table once, and the second pass assembles the results.
   */
  public override suspend fun getAllRefundsForItem(id: Int): List<RefundWithDescr> {
    val _sql: String = "SELECT * FROM Refund WHERE ItemId = ?"
    // Here the third flag is true, so both passes and the three relation queries run in one read
    // transaction and step over identical rows.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfDecreeId: Int = getColumnIndexOrThrow(_stmt, "DecreeId")
        val _columnIndexOfDiseaseId: Int = getColumnIndexOrThrow(_stmt, "DiseaseId")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "ItemId")
        val _columnIndexOfRefundKindId: Int = getColumnIndexOrThrow(_stmt, "RefundKindId")
        val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "Limit")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "Price")
        val _columnIndexOfRetailPrice: Int = getColumnIndexOrThrow(_stmt, "RetailPrice")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        // The decree map holds a single nullable Decree per key. The two list maps hold every
        // matching row, so refund kinds and diseases arrive as lists even when there is at most
        // one per key.
        val _collectionDecree: LongSparseArray<Decree?> = LongSparseArray<Decree?>()
        val _collectionRefundKind: LongSparseArray<MutableList<RefundKind>> = LongSparseArray<MutableList<RefundKind>>()
        val _collectionDisease: LongSparseArray<MutableList<Disease>> = LongSparseArray<MutableList<Disease>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfDecreeId)
          // A null placeholder registers the key. readDecreeRelation later replaces it with the
          // loaded Decree, and it stays null if no Decree has that Id.
          _collectionDecree.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfRefundKindId)
          // The containsKey check keeps one list per distinct key. Refunds with DiseaseId 9, 9 and
          // 4 leave two keys, 4 and 9, each with an empty list.
          if (!_collectionRefundKind.containsKey(_tmpKey_1)) {
            _collectionRefundKind.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfDiseaseId)
          if (!_collectionDisease.containsKey(_tmpKey_2)) {
            _collectionDisease.put(_tmpKey_2, mutableListOf())
          }
        }
        // reset rewinds the statement to before its first row while keeping the bound ItemId, so
        // the second loop reads the same refund rows again.
        _stmt.reset()
        // Each relation is loaded with one IN query over its distinct keys instead of one query
        // per refund. Three decrees cost one Decree query with three placeholders.
        readDecreeRelation(_connection, _collectionDecree)
        readRefundKindRelation(_connection, _collectionRefundKind)
        readDiseaseRelation(_connection, _collectionDisease)
        val _result: MutableList<RefundWithDescr> = mutableListOf()
        while (_stmt.step()) {
          val _item: RefundWithDescr
          val _tmpRefund: Refund
          val _tmpDecreeId: Int
          _tmpDecreeId = _stmt.getLong(_columnIndexOfDecreeId).toInt()
          val _tmpDiseaseId: Int
          _tmpDiseaseId = _stmt.getLong(_columnIndexOfDiseaseId).toInt()
          val _tmpItemId: Int
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
          val _tmpRefundKindId: Int
          _tmpRefundKindId = _stmt.getLong(_columnIndexOfRefundKindId).toInt()
          val _tmpLimit: Double
          _tmpLimit = _stmt.getDouble(_columnIndexOfLimit)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpRetailPrice: Double
          _tmpRetailPrice = _stmt.getDouble(_columnIndexOfRetailPrice)
          _tmpRefund = Refund(_tmpDecreeId, _tmpDiseaseId, _tmpItemId, _tmpRefundKindId, _tmpLimit, _tmpPrice, _tmpRetailPrice)
          _tmpRefund.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDecree: Decree?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfDecreeId)
          // get returns the Decree that readDecreeRelation stored. A key still holding its null
          // placeholder means no Decree row matched, and that raises the error below.
          _tmpDecree = _collectionDecree.get(_tmpKey_3)
          if (_tmpDecree == null) {
            error("Relationship item 'decree' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'DecreeId' and entityColumn named 'Id'.")
          }
          val _tmpRefundKindCollection: MutableList<RefundKind>
          val _tmpKey_4: Long
          _tmpKey_4 = _stmt.getLong(_columnIndexOfRefundKindId)
          // The first pass registered every key, so checkNotNull cannot fail here. Refunds sharing
          // a key receive the same list instance, so changing one refund's list changes it for the
          // others.
          _tmpRefundKindCollection = checkNotNull(_collectionRefundKind.get(_tmpKey_4))
          val _tmpDiseaseCollection: MutableList<Disease>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfDiseaseId)
          _tmpDiseaseCollection = checkNotNull(_collectionDisease.get(_tmpKey_5))
          _item = RefundWithDescr(_tmpRefund, _tmpDecree, _tmpRefundKindCollection, _tmpDiseaseCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the substance itself plus every substance listed as its ingredient in
   * SubstanceIngredient. The same id is bound to both placeholders, so one call covers the base
   * substance and its ingredients.
   */
  public override suspend fun getSubstAndAllSubstIngedientsBySubstId(id: Int): List<Substance> {
    val _sql: String = "SELECT * FROM Substance WHERE Id = ? OR Id IN(Select IngredientSubstanceId from SubstanceIngredient where BaseSubstanceId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfNameLa: Int = getColumnIndexOrThrow(_stmt, "NameLa")
        val _columnIndexOfPsycho: Int = getColumnIndexOrThrow(_stmt, "Psycho")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Substance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Substance = Substance()
          _item.name = _stmt.getText(_columnIndexOfName)
          _item.nameIn = _stmt.getText(_columnIndexOfNameIn)
          if (_stmt.isNull(_columnIndexOfNameLa)) {
            _item.nameLa = null
          } else {
            _item.nameLa = _stmt.getText(_columnIndexOfNameLa)
          }
          val _tmp: Int = _stmt.getLong(_columnIndexOfPsycho).toInt()
          _item.psycho = _tmp != 0
          _item.oldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks the other way from getSubstAndAllSubstIngedientsBySubstId. It returns the given
   * substances plus every base substance that has any of them as an ingredient. The ids list is
   * expanded into two separate IN lists.
   */
  public override suspend fun getAllSubstGroupsBySubstId(ids: List<Int>): List<Substance> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Substance WHERE Id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") OR Id IN(Select BaseSubstanceId from SubstanceIngredient where IngredientSubstanceId IN (")
    val _inputSize_1: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The second IN list starts after the first. For ids [4, 8], placeholders 1 and 2 receive
        // 4 and 8, and placeholders 3 and 4 receive 4 and 8 again.
        _argIndex = 1 + _inputSize
        for (_item_1: Int in ids) {
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfNameLa: Int = getColumnIndexOrThrow(_stmt, "NameLa")
        val _columnIndexOfPsycho: Int = getColumnIndexOrThrow(_stmt, "Psycho")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Substance> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: Substance = Substance()
          _item_2.name = _stmt.getText(_columnIndexOfName)
          _item_2.nameIn = _stmt.getText(_columnIndexOfNameIn)
          if (_stmt.isNull(_columnIndexOfNameLa)) {
            _item_2.nameLa = null
          } else {
            _item_2.nameLa = _stmt.getText(_columnIndexOfNameLa)
          }
          val _tmp: Int = _stmt.getLong(_columnIndexOfPsycho).toInt()
          _item_2.psycho = _tmp != 0
          _item_2.oldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item_2.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads a summary of one item from eight joined tables. Values are read by position 0 to 13, and
   * every text column except the first two is nullable because any of the LEFT JOINs may find no
   * row.
   */
  public override suspend fun getItem(id: Int): CustomItem? {
    val _sql: String = "SELECT i.Id, i.OldIdx, t.Name, t.NameSuffix, fi.Name AS Firm, fo.Name AS Form, i.DosageProducerText AS Dosage, c.Value AS Content, i.Pack, i.Price, s.Id AS SubstId, s.Name AS SubstName, s.Psycho, a.AtcId FROM Item i LEFT JOIN Tradename t ON t.id = i.TradenameId LEFT JOIN Substance s ON s.Id = i.SubstanceId LEFT JOIN Form fo ON fo.Id = i.FormId LEFT JOIN ItemFirm it_fi ON it_fi.ItemId = i.Id LEFT JOIN Firm fi ON fi.Id = it_fi.FirmId LEFT JOIN Content c ON c.Id = i.ContentId LEFT JOIN ItemAtc a ON a.ItemId = i.Id WHERE i.Id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: CustomItem?
        if (_stmt.step()) {
          _result = CustomItem()
          _result.id = _stmt.getLong(0).toInt()
          _result.oldIdx = _stmt.getLong(1).toInt()
          if (_stmt.isNull(2)) {
            _result.name = null
          } else {
            _result.name = _stmt.getText(2)
          }
          if (_stmt.isNull(3)) {
            _result.nameSuffix = null
          } else {
            _result.nameSuffix = _stmt.getText(3)
          }
          if (_stmt.isNull(4)) {
            _result.firm = null
          } else {
            _result.firm = _stmt.getText(4)
          }
          if (_stmt.isNull(5)) {
            _result.form = null
          } else {
            _result.form = _stmt.getText(5)
          }
          if (_stmt.isNull(6)) {
            _result.dosage = null
          } else {
            _result.dosage = _stmt.getText(6)
          }
          if (_stmt.isNull(7)) {
            _result.content = null
          } else {
            _result.content = _stmt.getText(7)
          }
          if (_stmt.isNull(8)) {
            _result.pack = null
          } else {
            _result.pack = _stmt.getText(8)
          }
          // Price, SubstId and AtcId are read as numbers without NULL checks. AtcId comes from the
          // ItemAtc link table rather than from Atc itself.
          _result.price = _stmt.getDouble(9)
          _result.substId = _stmt.getLong(10).toInt()
          if (_stmt.isNull(11)) {
            _result.substName = null
          } else {
            _result.substName = _stmt.getText(11)
          }
          val _tmp: Int = _stmt.getLong(12).toInt()
          _result.psycho = _tmp != 0
          _result.atcId = _stmt.getLong(13).toInt()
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
   * Returns an item's property rows, each with its Property definitions and, where a value id is
   * set, its PropertyValue. Like the refund query, it reads the rows twice inside a transaction,
   * with relation lookups in between.
   */
  public override suspend fun getItemProperties(id: Int): List<ItemPropertyWithDescr> {
    val _sql: String = "SELECT * FROM ItemProperty WHERE ItemId = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "ItemId")
        val _columnIndexOfPropertyId: Int = getColumnIndexOrThrow(_stmt, "PropertyId")
        val _columnIndexOfPropertyValueId: Int = getColumnIndexOrThrow(_stmt, "PropertyValueId")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "Value")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _collectionProperty: LongSparseArray<MutableList<Property>> = LongSparseArray<MutableList<Property>>()
        val _collectionPropertyValue: LongSparseArray<MutableList<PropertyValue>> = LongSparseArray<MutableList<PropertyValue>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfPropertyId)
          if (!_collectionProperty.containsKey(_tmpKey)) {
            _collectionProperty.put(_tmpKey, mutableListOf())
          }
          // PropertyValueId is nullable. Rows without it add no key, so no IN query is issued for
          // them, and if no row has one the value helper returns at once on the empty map.
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfPropertyValueId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfPropertyValueId)
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPropertyValue.containsKey(_tmpKey_1)) {
              _collectionPropertyValue.put(_tmpKey_1, mutableListOf())
            }
          }
        }
        // Rewinds the statement with its ItemId binding intact, so the second pass steps over the
        // same property rows after both relation maps are filled.
        _stmt.reset()
        readPropertyRelation(_connection, _collectionProperty)
        readPropertyValueRelation(_connection, _collectionPropertyValue)
        val _result: MutableList<ItemPropertyWithDescr> = mutableListOf()
        while (_stmt.step()) {
          val _item: ItemPropertyWithDescr
          val _tmpProperty: ItemProperty
          val _tmpItemId: Int
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
          val _tmpPropertyId: Int
          _tmpPropertyId = _stmt.getLong(_columnIndexOfPropertyId).toInt()
          val _tmpPropertyValueId: Int?
          if (_stmt.isNull(_columnIndexOfPropertyValueId)) {
            _tmpPropertyValueId = null
          } else {
            _tmpPropertyValueId = _stmt.getLong(_columnIndexOfPropertyValueId).toInt()
          }
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _tmpProperty = ItemProperty(_tmpItemId, _tmpPropertyId, _tmpPropertyValueId, _tmpValue)
          _tmpProperty.id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPropertyCollection: MutableList<Property>
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfPropertyId)
          // Each PropertyId was registered in the first pass, so this lookup always finds a list,
          // possibly empty when no Property row had that Id.
          _tmpPropertyCollection = checkNotNull(_collectionProperty.get(_tmpKey_2))
          val _tmpPropertyValueCollection: MutableList<PropertyValue>
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfPropertyValueId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfPropertyValueId)
          }
          if (_tmpKey_3 != null) {
            _tmpPropertyValueCollection = checkNotNull(_collectionPropertyValue.get(_tmpKey_3))
          } else {
            // Rows without a PropertyValueId get a fresh empty list rather than a shared one, so
            // the constructor never receives null.
            _tmpPropertyValueCollection = mutableListOf()
          }
          _item = ItemPropertyWithDescr(_tmpProperty, _tmpPropertyCollection, _tmpPropertyValueCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the entries of one description kind of a substance, ordered by EntryKindId. The "="
   * with a subquery compares against its first row only, so if a substance has several
   * descriptions of the same kind, the entries of just one are returned. With none, the comparison
   * with NULL matches nothing and the list is empty.
   */
  public override suspend fun getSubstDescr(id: Int, kindId: Int): List<DescriptionEntry> {
    val _sql: String = "SELECT * FROM DescriptionEntry WHERE DescriptionId = (SELECT Id FROM Description WHERE Id IN(SELECT DescriptionId FROM SubstanceDescription WHERE SubstanceId = ?) AND KindId = ?) ORDER BY EntryKindId"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, kindId.toLong())
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "Content")
        val _columnIndexOfEntryKindId: Int = getColumnIndexOrThrow(_stmt, "EntryKindId")
        val _columnIndexOfDescriptionId: Int = getColumnIndexOrThrow(_stmt, "DescriptionId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<DescriptionEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: DescriptionEntry
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpEntryKindId: Int
          _tmpEntryKindId = _stmt.getLong(_columnIndexOfEntryKindId).toInt()
          val _tmpDescriptionId: Int
          _tmpDescriptionId = _stmt.getLong(_columnIndexOfDescriptionId).toInt()
          _item = DescriptionEntry(_tmpContent, _tmpEntryKindId, _tmpDescriptionId)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the Ids of all items of a trade name. The order is whatever SQLite yields, because
   * there is no ORDER BY.
   */
  public override suspend fun getItemsIdForTradenameId(id: Int): List<Int> {
    val _sql: String = "SELECT Id FROM Item WHERE TradenameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Translates a legacy item OldIdx into the current Item Id, returning 0 when none exists.
   */
  public override suspend fun getItemIdByOldId(id: Int): Int {
    val _sql: String = "SELECT Id FROM Item WHERE OldIdx = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the inherited getItemOldIdBySubstOldId inside a transaction, so the id translations it
   * chains see one consistent snapshot.
   */
  public override suspend fun getItemOldIdBySubstOldId(oldId: Int) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getItemOldIdBySubstOldId(oldId)
  }

  /**
   * Returns the legacy OldIdx of every item containing the substance, one entry per item and in no
   * fixed order.
   */
  public override suspend fun getItemsOldIdBySubstId(id: Int): List<Int> {
    val _sql: String = "SELECT OldIdx FROM Item WHERE SubstanceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the substance with this Id, or null when there is none. LIMIT 1 stops SQLite after the
   * first match, and only one row is stepped.
   */
  public override suspend fun getSubstanceById(id: Int): Substance? {
    val _sql: String = "SELECT * FROM Substance WHERE Id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfNameIn: Int = getColumnIndexOrThrow(_stmt, "NameIn")
        val _columnIndexOfNameLa: Int = getColumnIndexOrThrow(_stmt, "NameLa")
        val _columnIndexOfPsycho: Int = getColumnIndexOrThrow(_stmt, "Psycho")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: Substance?
        if (_stmt.step()) {
          _result = Substance()
          _result.name = _stmt.getText(_columnIndexOfName)
          _result.nameIn = _stmt.getText(_columnIndexOfNameIn)
          if (_stmt.isNull(_columnIndexOfNameLa)) {
            _result.nameLa = null
          } else {
            _result.nameLa = _stmt.getText(_columnIndexOfNameLa)
          }
          val _tmp: Int = _stmt.getLong(_columnIndexOfPsycho).toInt()
          _result.psycho = _tmp != 0
          _result.oldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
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
   * Builds one suggestion list from four sources. type is 1 for trade names, 2 for substances, 3
   * for pharmacological groups and 4 for ATC codes. UNION also drops rows identical in all five
   * columns. Substances whose Name contains " + " are left out of the suggestions.
   */
  public override suspend fun getSuggestions(query: String, query2: String): List<MedsSuggestionItem> {
    // A trade name's display name is Name, a space and NameSuffix joined together, and its name2
    // is NULL, so trade names can only match through the first pattern. For groups, oldId is
    // filled with the group's own Id.
    val _sql: String = "\n        SELECT * FROM (\n                SELECT Id AS _id, Name||' '|| NameSuffix AS name, null as name2, 1 AS type, OldIdx as oldId FROM Tradename\n                UNION SELECT Id AS _id, Name AS name, NameIn as name2, 2 AS type, OldIdx as oldId FROM Substance WHERE Name NOT LIKE '% + %'\n                UNION SELECT Id AS _id, Name AS name, NamePlural as name2, 3 AS type, Id as oldId FROM PharmaGroup\n                UNION SELECT Id AS _id, Code AS name, Name as name2, 4 AS type, OldIdx as oldId FROM Atc)\n            WHERE name LIKE ? OR name2 LIKE ? ORDER BY LOWER(name) ASC\n            "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The two patterns are bound separately, so callers can search the primary name and the
        // secondary name differently. With both set to "asp%", an entry is found by either name,
        // and ordering by LOWER(name) sorts without regard to letter case.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query2)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfName2: Int = getColumnIndexOrThrow(_stmt, "name2")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOldId: Int = getColumnIndexOrThrow(_stmt, "oldId")
        val _result: MutableList<MedsSuggestionItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: MedsSuggestionItem
          val _tmp_id: Int
          _tmp_id = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpName2: String?
          if (_stmt.isNull(_columnIndexOfName2)) {
            _tmpName2 = null
          } else {
            _tmpName2 = _stmt.getText(_columnIndexOfName2)
          }
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpOldId: Int
          _tmpOldId = _stmt.getLong(_columnIndexOfOldId).toInt()
          _item = MedsSuggestionItem(_tmp_id, _tmpName, _tmpName2, _tmpType, _tmpOldId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Item of the trade name, each with its own Id set. Nullable dosage texts stay
   * null, and an empty list means the trade name has no items.
   */
  public override suspend fun getAllItemsByTradenameId(id: Int): List<Item> {
    val _sql: String = "SELECT * FROM Item i WHERE i.TradenameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "FormId")
        val _columnIndexOfPack: Int = getColumnIndexOrThrow(_stmt, "Pack")
        val _columnIndexOfPackItemsCount: Int = getColumnIndexOrThrow(_stmt, "PackItemsCount")
        val _columnIndexOfPackUnit: Int = getColumnIndexOrThrow(_stmt, "PackUnit")
        val _columnIndexOfDosageText: Int = getColumnIndexOrThrow(_stmt, "DosageText")
        val _columnIndexOfDosageProducerText: Int = getColumnIndexOrThrow(_stmt, "DosageProducerText")
        val _columnIndexOfDosageUnified4Order: Int = getColumnIndexOrThrow(_stmt, "DosageUnified4Order")
        val _columnIndexOfSubstanceProducerText: Int = getColumnIndexOrThrow(_stmt, "SubstanceProducerText")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "Price")
        val _columnIndexOfUnitPrice: Int = getColumnIndexOrThrow(_stmt, "UnitPrice")
        val _columnIndexOfSubstanceId: Int = getColumnIndexOrThrow(_stmt, "SubstanceId")
        val _columnIndexOfTradenameId: Int = getColumnIndexOrThrow(_stmt, "TradenameId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "ContentId")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "StatusId")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: MutableList<Item> = mutableListOf()
        while (_stmt.step()) {
          val _item: Item
          val _tmpFormId: Int
          _tmpFormId = _stmt.getLong(_columnIndexOfFormId).toInt()
          val _tmpPack: String
          _tmpPack = _stmt.getText(_columnIndexOfPack)
          val _tmpPackItemsCount: Int
          _tmpPackItemsCount = _stmt.getLong(_columnIndexOfPackItemsCount).toInt()
          val _tmpPackUnit: String
          _tmpPackUnit = _stmt.getText(_columnIndexOfPackUnit)
          val _tmpDosageText: String?
          if (_stmt.isNull(_columnIndexOfDosageText)) {
            _tmpDosageText = null
          } else {
            _tmpDosageText = _stmt.getText(_columnIndexOfDosageText)
          }
          val _tmpDosageProducerText: String?
          if (_stmt.isNull(_columnIndexOfDosageProducerText)) {
            _tmpDosageProducerText = null
          } else {
            _tmpDosageProducerText = _stmt.getText(_columnIndexOfDosageProducerText)
          }
          val _tmpDosageUnified4Order: String
          _tmpDosageUnified4Order = _stmt.getText(_columnIndexOfDosageUnified4Order)
          val _tmpSubstanceProducerText: String
          _tmpSubstanceProducerText = _stmt.getText(_columnIndexOfSubstanceProducerText)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpUnitPrice: Double
          _tmpUnitPrice = _stmt.getDouble(_columnIndexOfUnitPrice)
          val _tmpSubstanceId: Int
          _tmpSubstanceId = _stmt.getLong(_columnIndexOfSubstanceId).toInt()
          val _tmpTradenameId: Int
          _tmpTradenameId = _stmt.getLong(_columnIndexOfTradenameId).toInt()
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpStatusId: Int
          _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _item = Item(_tmpFormId, _tmpPack, _tmpPackItemsCount, _tmpPackUnit, _tmpDosageText, _tmpDosageProducerText, _tmpDosageUnified4Order, _tmpSubstanceProducerText, _tmpPrice, _tmpUnitPrice, _tmpSubstanceId, _tmpTradenameId, _tmpContentId, _tmpStatusId, _tmpOldIdx)
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids of all items linked to a firm through ItemFirm. An item appears more than once
   * only if ItemFirm holds duplicate links.
   */
  public override suspend fun getItemsIdForFirmId(id: Int): List<Int> {
    val _sql: String = "SELECT ItemId FROM ItemFirm WHERE FirmId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes legacy ATC OldIdx values, not Atc Ids. It maps them to Atc Ids, then to distinct item
   * ids, and returns those items' OldIdx. Because of the IN filters, an item linked to several of
   * the groups is still listed once.
   */
  public override suspend fun getItemsOldIdForAtcGroups(ids: List<Int>): List<Int> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT OldIdx FROM Item where Id IN (SELECT DISTINCT ItemId FROM ItemAtc WHERE AtcId IN (SELECT Id FROM Atc WHERE OldIdx IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")))")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Int
          _item_1 = _stmt.getLong(0).toInt()
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the non-empty description entries of an item with their display names, ordered by kind
   * and then OrderNo. The condition d.KindId = dd.KindId keeps only definitions of the same kind
   * as the entry's description, and it also drops rows where either join found nothing.
   */
  public override suspend fun getItemDescr(id: Int): List<CustomItemDescr> {
    val _sql: String = "\n        SELECT d.KindId as kind, de.Content as content, dd.Name4App as name\n            FROM DescriptionEntry de\n            LEFT JOIN DescriptionDefinition dd ON dd.EntryKindId = de.EntryKindId\n            LEFT JOIN Description d ON d.Id = de.DescriptionId\n            WHERE DescriptionId IN (Select DescriptionId From ItemDescription where ItemId = ?) AND de.Content IS NOT NULL AND d.KindId = dd.KindId\n            ORDER BY dd.KindId, dd.OrderNo"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: MutableList<CustomItemDescr> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomItemDescr
          val _tmpKind: Int
          // Only three columns are selected, so they are read by position. Note that the
          // constructor takes kind, name and content, while the SELECT order is kind, content,
          // name.
          _tmpKind = _stmt.getLong(0).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(1)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(1)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          _item = CustomItemDescr(_tmpKind, _tmpName, _tmpContent)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of descriptions linked to the substance, not a boolean. Callers test for a
   * value greater than 0.
   */
  public override suspend fun hasDesciption(id: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM SubstanceDescription WHERE SubstanceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the inherited getItemWithDescr in a transaction. The oldId flag is passed on unchanged,
   * so how it selects between id kinds is decided by that inherited body.
   */
  public override suspend fun getItemWithDescr(id: Int, oldId: Boolean) = performInTransactionSuspending(__db) {
    super@MedsDao_Impl.getItemWithDescr(id, oldId)
  }

  /**
   * Fetches any one Item, or null when the table is empty. LIMIT 1 without ORDER BY means which
   * item is returned is not defined.
   */
  public override suspend fun lookForItems(): Item? {
    val _sql: String = "SELECT * FROM Item LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "FormId")
        val _columnIndexOfPack: Int = getColumnIndexOrThrow(_stmt, "Pack")
        val _columnIndexOfPackItemsCount: Int = getColumnIndexOrThrow(_stmt, "PackItemsCount")
        val _columnIndexOfPackUnit: Int = getColumnIndexOrThrow(_stmt, "PackUnit")
        val _columnIndexOfDosageText: Int = getColumnIndexOrThrow(_stmt, "DosageText")
        val _columnIndexOfDosageProducerText: Int = getColumnIndexOrThrow(_stmt, "DosageProducerText")
        val _columnIndexOfDosageUnified4Order: Int = getColumnIndexOrThrow(_stmt, "DosageUnified4Order")
        val _columnIndexOfSubstanceProducerText: Int = getColumnIndexOrThrow(_stmt, "SubstanceProducerText")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "Price")
        val _columnIndexOfUnitPrice: Int = getColumnIndexOrThrow(_stmt, "UnitPrice")
        val _columnIndexOfSubstanceId: Int = getColumnIndexOrThrow(_stmt, "SubstanceId")
        val _columnIndexOfTradenameId: Int = getColumnIndexOrThrow(_stmt, "TradenameId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "ContentId")
        val _columnIndexOfStatusId: Int = getColumnIndexOrThrow(_stmt, "StatusId")
        val _columnIndexOfOldIdx: Int = getColumnIndexOrThrow(_stmt, "OldIdx")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "Id")
        val _result: Item?
        if (_stmt.step()) {
          val _tmpFormId: Int
          _tmpFormId = _stmt.getLong(_columnIndexOfFormId).toInt()
          val _tmpPack: String
          _tmpPack = _stmt.getText(_columnIndexOfPack)
          val _tmpPackItemsCount: Int
          _tmpPackItemsCount = _stmt.getLong(_columnIndexOfPackItemsCount).toInt()
          val _tmpPackUnit: String
          _tmpPackUnit = _stmt.getText(_columnIndexOfPackUnit)
          val _tmpDosageText: String?
          if (_stmt.isNull(_columnIndexOfDosageText)) {
            _tmpDosageText = null
          } else {
            _tmpDosageText = _stmt.getText(_columnIndexOfDosageText)
          }
          val _tmpDosageProducerText: String?
          if (_stmt.isNull(_columnIndexOfDosageProducerText)) {
            _tmpDosageProducerText = null
          } else {
            _tmpDosageProducerText = _stmt.getText(_columnIndexOfDosageProducerText)
          }
          val _tmpDosageUnified4Order: String
          _tmpDosageUnified4Order = _stmt.getText(_columnIndexOfDosageUnified4Order)
          val _tmpSubstanceProducerText: String
          _tmpSubstanceProducerText = _stmt.getText(_columnIndexOfSubstanceProducerText)
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpUnitPrice: Double
          _tmpUnitPrice = _stmt.getDouble(_columnIndexOfUnitPrice)
          val _tmpSubstanceId: Int
          _tmpSubstanceId = _stmt.getLong(_columnIndexOfSubstanceId).toInt()
          val _tmpTradenameId: Int
          _tmpTradenameId = _stmt.getLong(_columnIndexOfTradenameId).toInt()
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpStatusId: Int
          _tmpStatusId = _stmt.getLong(_columnIndexOfStatusId).toInt()
          val _tmpOldIdx: Int
          _tmpOldIdx = _stmt.getLong(_columnIndexOfOldIdx).toInt()
          _result = Item(_tmpFormId, _tmpPack, _tmpPackItemsCount, _tmpPackUnit, _tmpDosageText, _tmpDosageProducerText, _tmpDosageUnified4Order, _tmpSubstanceProducerText, _tmpPrice, _tmpUnitPrice, _tmpSubstanceId, _tmpTradenameId, _tmpContentId, _tmpStatusId, _tmpOldIdx)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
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
   * Fills every key of the map with the Decree whose Id equals it. Keys with no matching Decree
   * keep the null that getAllRefundsForItem put there, and an empty map returns without running a
   * query.
   */
  private fun readDecreeRelation(_connection: SQLiteConnection, _map: LongSparseArray<Decree?>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: the helper splits the map into batches.
    if (_map.size() > 999) {
      // The false flag marks the map values as single objects rather than lists. 999 is SQLite's
      // long-standing default limit on bound parameters in one statement.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        readDecreeRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so the positions 0 to 3 used below match Name, ValidFrom,
    // ValidTo and Id whatever the table's own column order.
    _stringBuilder.append("SELECT `Name`,`ValidFrom`,`ValidTo`,`Id` FROM `Decree` WHERE `Id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the LongSparseArray in ascending key order, and each key gets the next
    // placeholder. Keys 5 and 9 bind as 5 at index 1 and 9 at index 2.
    for (i in 0 until _inputSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "Id")
      // If the result has no Id column, the method returns without filling anything. The finally
      // block still closes the statement, because this return sits inside the try.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Only keys that were asked for are written. Storing the Decree replaces the null
        // placeholder for that key.
        if (_map.containsKey(_key)) {
          val _item_1: Decree
          val _tmpName: String
          _tmpName = _stmt.getText(0)
          val _tmpValidFrom: String
          _tmpValidFrom = _stmt.getText(1)
          val _tmpValidTo: String
          _tmpValidTo = _stmt.getText(2)
          _item_1 = Decree(_tmpName, _tmpValidFrom, _tmpValidTo)
          _item_1.id = _stmt.getLong(3).toInt()
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads Disease rows for every key of the map and appends each row to the list of its Id. A key
   * with no matching Disease keeps the empty list created by the caller.
   */
  private fun readDiseaseRelation(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Disease>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: the helper splits the map into batches.
    if (_map.size() > 999) {
      // The true flag marks the values as lists. The batched calls append into the same lists the
      // caller holds.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        readDiseaseRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Value`,`PersistentId`,`IndicationId`,`Id` FROM `Disease` WHERE `Id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _inputSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "Id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Keys absent from the map return null and are skipped. Each matching row is added to the
        // single list shared by all refunds with that DiseaseId.
        val _tmpRelation: MutableList<Disease>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: Disease
          val _tmpValue: String
          _tmpValue = _stmt.getText(0)
          val _tmpPersistentId: Int
          _tmpPersistentId = _stmt.getLong(1).toInt()
          val _tmpIndicationId: Int
          _tmpIndicationId = _stmt.getLong(2).toInt()
          _item_1 = Disease(_tmpValue, _tmpPersistentId, _tmpIndicationId)
          _item_1.id = _stmt.getLong(3).toInt()
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads the RefundKind rows for the collected RefundKindId keys, with one IN query when there
   * are at most 999 keys, and appends each row to its key's list.
   */
  private fun readRefundKindRelation(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<RefundKind>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: the helper splits the map into batches.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        readRefundKindRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only Description, Name and Id are selected, so the positional reads below expect exactly
    // that order: 0 is Description, 1 is Name and 2 is Id.
    _stringBuilder.append("SELECT `Description`,`Name`,`Id` FROM `RefundKind` WHERE `Id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _inputSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "Id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<RefundKind>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: RefundKind
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          _item_1 = RefundKind(_tmpDescription, _tmpName)
          _item_1.id = _stmt.getLong(2).toInt()
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each PropertyId key's list with the Property row of that Id. The list stays empty when
   * no Property row exists for a key.
   */
  private fun readPropertyRelation(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Property>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: the helper splits the map into batches.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        readPropertyRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Six columns are selected explicitly. Code, Name, Description and Type are read as text at
    // positions 0 to 3, OrderNo at 4 and Id at 5.
    _stringBuilder.append("SELECT `Code`,`Name`,`Description`,`Type`,`OrderNo`,`Id` FROM `Property` WHERE `Id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _inputSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "Id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<Property>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: Property
          val _tmpCode: String
          _tmpCode = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(2)
          val _tmpType: String
          _tmpType = _stmt.getText(3)
          val _tmpOrderNo: Int
          _tmpOrderNo = _stmt.getLong(4).toInt()
          _item_1 = Property(_tmpCode, _tmpName, _tmpDescription, _tmpType, _tmpOrderNo)
          _item_1.id = _stmt.getLong(5).toInt()
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Called only with the non-null PropertyValueIds collected by getItemProperties. For each key it
   * appends the PropertyValue row of that Id to the key's list.
   */
  private fun readPropertyValueRelation(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<PropertyValue>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: the helper splits the map into batches.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        readPropertyValueRelation(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Code`,`Name`,`Description`,`Id` FROM `PropertyValue` WHERE `Id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _inputSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "Id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // A null lookup means the row's Id was not requested, so it is ignored. Otherwise the
        // value joins the list that every property sharing this PropertyValueId receives.
        val _tmpRelation: MutableList<PropertyValue>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: PropertyValue
          val _tmpCode: String
          _tmpCode = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(2)
          _item_1 = PropertyValue(_tmpCode, _tmpName, _tmpDescription)
          _item_1.id = _stmt.getLong(3).toInt()
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so this DAO names no converter classes. Every column it reads is
     * mapped directly as text, integer, real or boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
