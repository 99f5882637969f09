package pl.mp.library.tnm.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.grades.TnmDao
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class TnmDb_Impl : TnmDb() {
  private val _tnmDao: Lazy<TnmDao> = lazy {
    TnmDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "410db6a517eb73849a860916b4d0942f", "410db6a517eb73849a860916b4d0942f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tnm_classification_info` (`_id` INTEGER, `category` TEXT, `classification_id` INTEGER, `description` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tnm_classification` (`_id` INTEGER, `attention` TEXT, `group_idx` INTEGER, `histological_type` TEXT, `ident` TEXT, `is_group` INTEGER, `name` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tnm_grade_matrix` (`_id` INTEGER, `classification_id` INTEGER, `comment` TEXT, `fifth_value` TEXT, `fourth_value` TEXT, `grade` TEXT, `m_value` TEXT, `n_value` TEXT, `t_value` TEXT, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tnm_grade_values` (`_id` INTEGER, `description` TEXT, `grade_id` INTEGER, `is_selectable` INTEGER, `name` TEXT, `notes` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tnm_classification_grade` (`_id` INTEGER, `attention` TEXT, `classification_id` INTEGER, `name` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '410db6a517eb73849a860916b4d0942f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tnm_classification_info`")
        connection.execSQL("DROP TABLE IF EXISTS `tnm_classification`")
        connection.execSQL("DROP TABLE IF EXISTS `tnm_grade_matrix`")
        connection.execSQL("DROP TABLE IF EXISTS `tnm_grade_values`")
        connection.execSQL("DROP TABLE IF EXISTS `tnm_classification_grade`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsClassificationInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsClassificationInfo.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationInfo.put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationInfo.put("classification_id", TableInfo.Column("classification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationInfo.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationInfo.put("order_no", TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoClassificationInfo = TableInfo("tnm_classification_info", _columnsClassificationInfo, mutableSetOf(), mutableSetOf())
        val _existingClassificationInfo = read(connection, "tnm_classification_info")
        if (!_infoClassificationInfo.equals(_existingClassificationInfo)) {
          return RoomOpenDelegate.ValidationResult(false, "tnm_classification_info(pl.mp.library.tnm.database.RoomTnmClassificationInfo).\n Expected:\n" + _infoClassificationInfo + "\n Found:\n" + _existingClassificationInfo)
        }
        val _columnsClassification: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsClassification.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("attention", TableInfo.Column("attention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("group_idx", TableInfo.Column("group_idx", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("histological_type", TableInfo.Column("histological_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("ident", TableInfo.Column("ident", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("is_group", TableInfo.Column("is_group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassification.put("order_no", TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoClassification = TableInfo("tnm_classification", _columnsClassification, mutableSetOf(), mutableSetOf())
        val _existingClassification = read(connection, "tnm_classification")
        if (!_infoClassification.equals(_existingClassification)) {
          return RoomOpenDelegate.ValidationResult(false, "tnm_classification(pl.mp.library.tnm.database.RoomTnmClassification).\n Expected:\n" + _infoClassification + "\n Found:\n" + _existingClassification)
        }
        val _columnsGradeMatrix: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGradeMatrix.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("classification_id", TableInfo.Column("classification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("fifth_value", TableInfo.Column("fifth_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("fourth_value", TableInfo.Column("fourth_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("grade", TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("m_value", TableInfo.Column("m_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("n_value", TableInfo.Column("n_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeMatrix.put("t_value", TableInfo.Column("t_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoGradeMatrix = TableInfo("tnm_grade_matrix", _columnsGradeMatrix, mutableSetOf(), mutableSetOf())
        val _existingGradeMatrix = read(connection, "tnm_grade_matrix")
        if (!_infoGradeMatrix.equals(_existingGradeMatrix)) {
          return RoomOpenDelegate.ValidationResult(false, "tnm_grade_matrix(pl.mp.library.tnm.database.RoomTnmGradeMatrix).\n Expected:\n" + _infoGradeMatrix + "\n Found:\n" + _existingGradeMatrix)
        }
        val _columnsGradeValues: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGradeValues.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("grade_id", TableInfo.Column("grade_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("is_selectable", TableInfo.Column("is_selectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGradeValues.put("order_no", TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoGradeValues = TableInfo("tnm_grade_values", _columnsGradeValues, mutableSetOf(), mutableSetOf())
        val _existingGradeValues = read(connection, "tnm_grade_values")
        if (!_infoGradeValues.equals(_existingGradeValues)) {
          return RoomOpenDelegate.ValidationResult(false, "tnm_grade_values(pl.mp.library.tnm.database.RoomTnmGradeValues).\n Expected:\n" + _infoGradeValues + "\n Found:\n" + _existingGradeValues)
        }
        val _columnsClassificationGrade: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsClassificationGrade.put("_id", TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationGrade.put("attention", TableInfo.Column("attention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationGrade.put("classification_id", TableInfo.Column("classification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationGrade.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClassificationGrade.put("order_no", TableInfo.Column("order_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoClassificationGrade = TableInfo("tnm_classification_grade", _columnsClassificationGrade, mutableSetOf(), mutableSetOf())
        val _existingClassificationGrade = read(connection, "tnm_classification_grade")
        if (!_infoClassificationGrade.equals(_existingClassificationGrade)) {
          return RoomOpenDelegate.ValidationResult(false, "tnm_classification_grade(pl.mp.library.tnm.database.RoomTnmClassificationGrade).\n Expected:\n" + _infoClassificationGrade + "\n Found:\n" + _existingClassificationGrade)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tnm_classification_grade", "tnm_classification_info", "tnm_classification", "tnm_grade_matrix", "tnm_grade_values")
  }

  public override fun clearAllTables(): Unit {
    performClear(false, "tnm_classification_grade", "tnm_classification_info", "tnm_classification", "tnm_grade_matrix", "tnm_grade_values")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(TnmDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun tnmDao(): TnmDao = _tnmDao.value
}
