/*
 * Defines the Room database that holds four tables: banners, images, promo items and downloaded
 * files. createOpenDelegate supplies the version 5 schema. It creates and drops the tables and
 * starts change tracking when a connection opens. On validation it rebuilds the expected TableInfo
 * of each table and compares it with what read reports for the live database. The invalidation
 * tracker and clearAllTables name the same four tables, so a new table has to be added to
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * together. The two DAOs are built on first request and then reused.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BannersDb_Impl : BannersDb() {
  /**
   * Built on the first dao() call and reused after that. The default lazy mode is synchronized, so
   * concurrent first calls still get a single instance.
   */
  private val _bannerDao: Lazy<BannerDao> = lazy { BannerDao_Impl(this) }

  /**
   * Built on the first promoDao() call and reused in the same way as _bannerDao.
   */
  private val _highlightedDao: Lazy<HighlightedDao> =
      lazy { HighlightedDao_Impl(this) }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The integer is the schema version, and it matches the target of the last auto-migration (4
    // to 5) listed in createAutoMigrations. The first string is the same value that
    // createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "7faa93768ed999e97f482479bdaa9d5e", "c07a9926d0632ea31100e638280f9e62") {
      override fun createAllTables(connection: SQLiteConnection) {
        // Column names, SQL types, NOT NULL flags, the primary key and defaults here must agree
        // with the expected map in onValidateSchema, or the next validation fails. IF NOT EXISTS
        // makes a repeated call leave existing tables alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `action` TEXT, `restrictionId` INTEGER NOT NULL, `restrictionList` TEXT NOT NULL, `poolStatus` INTEGER NOT NULL, `hideStatus` INTEGER NOT NULL, `matchStatus` INTEGER NOT NULL, `sponsorId` INTEGER NOT NULL, `platformsList` TEXT NOT NULL, `applicationsList` TEXT NOT NULL, `moduleId` INTEGER NOT NULL, `pageList` TEXT NOT NULL, `displayLimit` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `contextsList` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `updatedOn` TEXT NOT NULL, `multiplier` INTEGER NOT NULL, `displayMode` INTEGER NOT NULL, `legal` INTEGER NOT NULL, `imageId` INTEGER NOT NULL, `displayCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` INTEGER NOT NULL, `url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `actionRect` TEXT NOT NULL, `kindId` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // companyList is the only column with a DEFAULT. onValidateSchema expects that same
        // default text, so changing either side alone makes validation report a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `promo_items` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `altName` TEXT, `restrictionList` TEXT NOT NULL, `platformsList` TEXT NOT NULL, `companyList` TEXT NOT NULL DEFAULT '[]', `matchId` INTEGER NOT NULL, `moveToId` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `createdOn` TEXT NOT NULL, `updatedOn` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // url is the primary key, so each url holds at most one row, and data may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `files` (`url` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`url`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for this id, so running table creation again
        // overwrites the stored hash rather than adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7faa93768ed999e97f482479bdaa9d5e')")
      }

      // Only the four entity tables are dropped; room_master_table is left in place.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `banners`")
        connection.execSQL("DROP TABLE IF EXISTS `images`")
        connection.execSQL("DROP TABLE IF EXISTS `promo_items`")
        connection.execSQL("DROP TABLE IF EXISTS `files`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so that observers of the four tables
        // registered in createInvalidationTracker can be notified.
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migrations run. This schema declares no FTS table.
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks banners, images, promo_items and files in that order and returns at the first
      // mismatch, so a failure message names only the first table that differs. Each expected
      // column is given as (name, type, notNull, primaryKeyPosition, defaultValue, createdFrom).
      // For example, id has position 1 and every other column has 0, which makes id the
      // single-column key.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // LinkedHashMap keeps insertion order, which shapes the printed Expected text. equals
        // compares content, not order.
        var _columnsBanners: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBanners.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, 1))
        _columnsBanners.put("name", TableInfo.Column("name", "TEXT", true, 0,
            null, 1))
        _columnsBanners.put("action", TableInfo.Column("action", "TEXT", false,
            0, null, 1))
        _columnsBanners.put("restrictionId", TableInfo.Column("restrictionId",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("restrictionList", TableInfo.Column("restrictionList",
            "TEXT", true, 0, null, 1))
        _columnsBanners.put("poolStatus", TableInfo.Column("poolStatus",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("hideStatus", TableInfo.Column("hideStatus",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("matchStatus", TableInfo.Column("matchStatus",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("sponsorId", TableInfo.Column("sponsorId",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("platformsList", TableInfo.Column("platformsList",
            "TEXT", true, 0, null, 1))
        _columnsBanners.put("applicationsList", TableInfo.Column("applicationsList",
            "TEXT", true, 0, null, 1))
        _columnsBanners.put("moduleId", TableInfo.Column("moduleId", "INTEGER",
            true, 0, null, 1))
        _columnsBanners.put("pageList", TableInfo.Column("pageList", "TEXT",
            true, 0, null, 1))
        _columnsBanners.put("displayLimit", TableInfo.Column("displayLimit",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("contextId", TableInfo.Column("contextId", "INTEGER",
            true, 0, null, 1))
        _columnsBanners.put("contextsList", TableInfo.Column("contextsList", "TEXT",
            true, 0, null, 1))
        _columnsBanners.put("startDate", TableInfo.Column("startDate", "INTEGER",
            true, 0, null, 1))
        _columnsBanners.put("endDate", TableInfo.Column("endDate", "INTEGER",
            true, 0, null, 1))
        _columnsBanners.put("createdOn", TableInfo.Column("createdOn", "TEXT",
            true, 0, null, 1))
        _columnsBanners.put("updatedOn", TableInfo.Column("updatedOn", "TEXT",
            true, 0, null, 1))
        _columnsBanners.put("multiplier", TableInfo.Column("multiplier",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("displayMode", TableInfo.Column("displayMode",
            "INTEGER", true, 0, null, 1))
        _columnsBanners.put("legal", TableInfo.Column("legal", "INTEGER", true,
            0, null, 1))
        _columnsBanners.put("imageId", TableInfo.Column("imageId", "INTEGER",
            true, 0, null, 1))
        _columnsBanners.put("displayCount", TableInfo.Column("displayCount",
            "INTEGER", true, 0, null, 1))
        // No foreign keys or indices are expected here, so an index present on the live table
        // would make the comparison fail.
        var _foreignKeysBanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        var _indicesBanners: MutableSet<TableInfo.Index> = mutableSetOf()
        var _infoBanners: TableInfo = TableInfo("banners", _columnsBanners, _foreignKeysBanners,
            _indicesBanners)
        // Reads the live schema of the table through the same connection that is being validated.
        var _existingBanners: TableInfo = read(connection, "banners")
        if (!_infoBanners.equals(_existingBanners)) {
          // The message gives the table, the entity class it maps to, and then both descriptions,
          // so a maintainer can compare the Expected and Found column lists side by side.
          return RoomOpenDelegate.ValidationResult(false, "banners(pl.mp.library.appbase.kotlin.Banner).\n"
                  + " Expected:\n" + _infoBanners + "\n" + " Found:\n" + _existingBanners)
        }
        var _columnsImages: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsImages.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, 1))
        _columnsImages.put("url", TableInfo.Column("url", "TEXT", false, 0,
            null, 1))
        _columnsImages.put("width", TableInfo.Column("width", "INTEGER", true,
            0, null, 1))
        _columnsImages.put("height", TableInfo.Column("height", "INTEGER", true,
            0, null, 1))
        _columnsImages.put("actionRect", TableInfo.Column("actionRect", "TEXT",
            true, 0, null, 1))
        _columnsImages.put("kindId", TableInfo.Column("kindId", "INTEGER", true,
            0, null, 1))
        _columnsImages.put("createdOn", TableInfo.Column("createdOn", "INTEGER",
            true, 0, null, 1))
        _columnsImages.put("updatedOn", TableInfo.Column("updatedOn", "INTEGER",
            true, 0, null, 1))
        var _foreignKeysImages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        var _indicesImages: MutableSet<TableInfo.Index> = mutableSetOf()
        var _infoImages: TableInfo = TableInfo("images", _columnsImages, _foreignKeysImages,
            _indicesImages)
        var _existingImages: TableInfo = read(connection, "images")
        if (!_infoImages.equals(_existingImages)) {
          return RoomOpenDelegate.ValidationResult(false, "images(pl.mp.library.appbase.kotlin.Image).\n"
                  + " Expected:\n" + _infoImages + "\n" + " Found:\n" + _existingImages)
        }
        var _columnsPromoItems: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPromoItems.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, 1))
        _columnsPromoItems.put("name", TableInfo.Column("name", "TEXT", true, 0,
            null, 1))
        _columnsPromoItems.put("altName", TableInfo.Column("altName", "TEXT", false,
            0, null, 1))
        _columnsPromoItems.put("restrictionList", TableInfo.Column("restrictionList",
            "TEXT", true, 0, null, 1))
        _columnsPromoItems.put("platformsList", TableInfo.Column("platformsList",
            "TEXT", true, 0, null, 1))
        // The default is compared as literal SQL text with its quotes, matching DEFAULT '[]' in
        // createAllTables.
        _columnsPromoItems.put("companyList", TableInfo.Column("companyList",
            "TEXT", true, 0, "'[]'", 1))
        _columnsPromoItems.put("matchId", TableInfo.Column("matchId", "INTEGER",
            true, 0, null, 1))
        _columnsPromoItems.put("moveToId", TableInfo.Column("moveToId", "INTEGER",
            true, 0, null, 1))
        _columnsPromoItems.put("startDate", TableInfo.Column("startDate", "INTEGER",
            true, 0, null, 1))
        _columnsPromoItems.put("endDate", TableInfo.Column("endDate", "INTEGER",
            true, 0, null, 1))
        _columnsPromoItems.put("createdOn", TableInfo.Column("createdOn", "TEXT",
            true, 0, null, 1))
        _columnsPromoItems.put("updatedOn", TableInfo.Column("updatedOn", "TEXT",
            true, 0, null, 1))
        var _foreignKeysPromoItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        var _indicesPromoItems: MutableSet<TableInfo.Index> = mutableSetOf()
        var _infoPromoItems: TableInfo = TableInfo("promo_items", _columnsPromoItems,
            _foreignKeysPromoItems, _indicesPromoItems)
        var _existingPromoItems: TableInfo = read(connection, "promo_items")
        if (!_infoPromoItems.equals(_existingPromoItems)) {
          // promo_items maps to the Highlighted entity, whose class name differs from the table
          // name.
          return RoomOpenDelegate.ValidationResult(false, "promo_items(pl.mp.library.appbase.kotlin.Highlighted).\n"
                  + " Expected:\n" + _infoPromoItems + "\n" + " Found:\n" + _existingPromoItems)
        }
        var _columnsFiles: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsFiles.put("url", TableInfo.Column("url", "TEXT", true, 1, null,
            1))
        _columnsFiles.put("data", TableInfo.Column("data", "BLOB", false, 0, null,
            1))
        var _foreignKeysFiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        var _indicesFiles: MutableSet<TableInfo.Index> = mutableSetOf()
        var _infoFiles: TableInfo = TableInfo("files", _columnsFiles, _foreignKeysFiles,
            _indicesFiles)
        var _existingFiles: TableInfo = read(connection, "files")
        if (!_infoFiles.equals(_existingFiles)) {
          return RoomOpenDelegate.ValidationResult(false, "files(pl.mp.library.appbase.kotlin.File).\n"
                  + " Expected:\n" + _infoFiles + "\n" + " Found:\n" + _existingFiles)
        }
        // Reached only when all four tables match their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables and no views. Only the four listed tables can trigger invalidation
   * for observers.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "banners", "images",
        "promo_items", "files")
  }

  override fun clearAllTables() {
    // Empties the four tables but keeps their structure. The false flag corresponds to this schema
    // declaring no foreign keys.
    super.performClear(false, "banners", "images", "promo_items", "files")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. This lets the
   * database check that every required converter has been supplied.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BannerDao::class, BannerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HighlightedDao::class, HighlightedDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set because none of the auto-migrations needs a spec instance.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Covers upgrades 2 to 3, 3 to 4 and 4 to 5. No entry here starts at version 1. The supplied
   * spec map is not read, because no migration takes a spec.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(BannersDb_AutoMigration_2_3_Impl())
    _autoMigrations.add(BannersDb_AutoMigration_3_4_Impl())
    _autoMigrations.add(BannersDb_AutoMigration_4_5_Impl())
    return _autoMigrations
  }

  /**
   * Returns the same instance on every call.
   */
  public override fun dao(): BannerDao = _bannerDao.value

  public override fun promoDao(): HighlightedDao = _highlightedDao.value
}
