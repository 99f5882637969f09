package pl.mp.library.icd.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import app.database.queries.DatabaseHolder

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class IcdDatabase_Impl : IcdDatabase() {
  private val _icdDao: Lazy<DatabaseHolder> = lazy {
    DatabaseHolder(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "8f1b6c3e2a7d4e5f9a0b1c2d3e4f5a6b", "8f1b6c3e2a7d4e5f9a0b1c2d3e4f5a6b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `icd` (`_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `orderNo` INTEGER NOT NULL, `info` TEXT NOT NULL, `include` TEXT NOT NULL, `exclude` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `icd_fts` USING FTS4(`code` TEXT NOT NULL, `name` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f1b6c3e2a7d4e5f9a0b1c2d3e4f5a6b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `icd`")
        connection.execSQL("DROP TABLE IF EXISTS `icd_fts`")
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
        val _columnsIcd: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIcd.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("orderNo", TableInfo.Column("orderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("info", TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("include", TableInfo.Column("include", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcd.put("exclude", TableInfo.Column("exclude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoIcd = TableInfo("icd", _columnsIcd, mutableSetOf(), mutableSetOf())
        val _existingIcd = TableInfo.read(connection, "icd")
        if (!_infoIcd.equals(_existingIcd)) {
          return RoomOpenDelegate.ValidationResult(false, "icd(pl.mp.library.icd.room.RoomIcd).\n Expected:\n" + _infoIcd + "\n Found:\n" + _existingIcd)
        }
        val _columnsIcdFts: MutableSet<String> = mutableSetOf()
        _columnsIcdFts.add("code")
        _columnsIcdFts.add("name")
        val _infoIcdFts = FtsTableInfo("icd_fts", _columnsIcdFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `icd_fts` USING FTS4(`code` TEXT NOT NULL, `name` TEXT NOT NULL)")
        val _existingIcdFts = FtsTableInfo.read(connection, "icd_fts")
        if (!_infoIcdFts.equals(_existingIcdFts)) {
          return RoomOpenDelegate.ValidationResult(false, "icd_fts(pl.mp.library.icd.room.RoomIcdFTS).\n Expected:\n" + _infoIcdFts + "\n Found:\n" + _existingIcdFts)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    _shadowTablesMap.put("icd_fts", "icd_fts_content")
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "icd", "icd_fts")
  }

  public override fun clearAllTables(): Unit {
    performClear(false, "icd", "icd_fts")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(DatabaseHolder::class, emptyList())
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

  public override fun icdDao(): DatabaseHolder = _icdDao.value
}
