/*
 * Defines, checks and tracks a 34-table SQLite schema through Room for the Db database, and hands
 * out its two DAOs. Room drives the delegate built in createOpenDelegate. It calls createAllTables
 * on a fresh file, dropAllTables when the schema is recreated, onValidateSchema after opening or
 * migrating to compare each table with what is on disk, and onOpen to start change tracking. The
 * same 34 table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * editing all five together. The DAOs are built lazily with this database passed in.
 */
package pl.mp.library.drugs.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete Db that Room instantiates. It supplies the open delegate, the invalidation tracker, the
 * table-clearing list, the converter and auto-migration metadata, and the two DAO accessors. All
 * of its state lives in the two lazy DAO holders; every schema description is rebuilt on each
 * call.
 */
internal class Db_Impl : Db() {
  /**
   * Holds the UpdateDao, built on first access with this database as its argument. Kotlin's
   * default lazy mode is synchronized, so concurrent first calls still create only one
   * UpdateDao_Impl.
   */
  private val _updateDao: Lazy<UpdateDao> = lazy {
    UpdateDao_Impl(this)
  }

  /**
   * Same pattern as the UpdateDao holder: one MedsDao_Impl per Db_Impl, created only when
   * medsDao() is first called. Opening the database alone never constructs it.
   */
  private val _medsDao: Lazy<MedsDao> = lazy {
    MedsDao_Impl(this)
  }

  /**
   * Builds a fresh delegate object on each call. The delegate carries the schema version, the
   * hashes Room checks against the stored one, and the create, drop and validate hooks below.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 2. The second string is the identity hash that
    // createAllTables writes into room_master_table, and the third is an alternate hash that Room
    // also accepts when it compares against the stored value. If the table definitions change,
    // these hashes and the inserted value must change together, or Room will reject an existing
    // file as mismatched.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "38b572e665156b81c657b5b031922065", "e4f380431cdfbf5d41348682e343c8cf") {
      // Runs on a brand-new database file. Each statement uses IF NOT EXISTS, so a table already
      // present is left exactly as it is, even with a different shape. onValidateSchema is what
      // catches such a mismatch afterwards.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every table in this method has an INTEGER `Id` as its sole primary key and no foreign
        // keys or indices. In Atc only `NameIn` may be NULL; the other four columns are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Atc` (`Code` TEXT NOT NULL, `Name` TEXT NOT NULL, `NameIn` TEXT, `OldIdx` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`Value` TEXT, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Decree` (`Name` TEXT NOT NULL, `ValidFrom` TEXT NOT NULL, `ValidTo` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Description` (`Name` TEXT NOT NULL, `KindId` INTEGER NOT NULL, `OldIdx` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DescriptionDefinition` (`KindId` INTEGER NOT NULL, `EntryKindId` INTEGER NOT NULL, `OrderNo` INTEGER NOT NULL, `Name4Www` TEXT NOT NULL, `Name4App` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DescriptionEntry` (`Content` TEXT, `EntryKindId` INTEGER NOT NULL, `DescriptionId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DescriptionKind` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // Disease has three required INTEGER or TEXT columns besides Id. No UNIQUE constraint is
        // declared, so two rows may share the same PersistentId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Disease` (`Value` TEXT NOT NULL, `PersistentId` INTEGER NOT NULL, `IndicationId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Dosage` (`ProducerText` TEXT NOT NULL, `UnifiedText` TEXT NOT NULL, `OrderNo` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // The widest link-style table after Item: two REAL amounts, two unit ids, a TEXT operator
        // and an order number, all NOT NULL. A row therefore needs SecondUnitId and SecondValue
        // filled even when only one amount is meaningful.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DosageIngredient` (`DosageId` INTEGER NOT NULL, `SubstanceId` INTEGER NOT NULL, `UnitId` INTEGER NOT NULL, `Value` REAL NOT NULL, `SecondUnitId` INTEGER NOT NULL, `SecondValue` REAL NOT NULL, `Operator` TEXT NOT NULL, `OrderNo` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Firm` (`Name` TEXT NOT NULL, `OldIdx` INTEGER, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FirmKind` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Form` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `IdentifierKind` (`Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // Item has 16 columns. DosageText and DosageProducerText are the only nullable ones, and
        // Price and UnitPrice are REAL. Its integer id columns point at other tables only by
        // convention, since no FOREIGN KEY clause exists here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`FormId` INTEGER NOT NULL, `Pack` TEXT NOT NULL, `PackItemsCount` INTEGER NOT NULL, `PackUnit` TEXT NOT NULL, `DosageText` TEXT, `DosageProducerText` TEXT, `DosageUnified4Order` TEXT NOT NULL, `SubstanceProducerText` TEXT NOT NULL, `Price` REAL NOT NULL, `UnitPrice` REAL NOT NULL, `SubstanceId` INTEGER NOT NULL, `TradenameId` INTEGER NOT NULL, `ContentId` INTEGER NOT NULL, `StatusId` INTEGER NOT NULL, `OldIdx` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemAtc` (`ItemId` INTEGER NOT NULL, `AtcId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemDescription` (`ItemId` INTEGER NOT NULL, `DescriptionId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemDosage` (`ItemId` INTEGER NOT NULL, `ContentId` INTEGER NOT NULL, `IsDosagePerUnit` INTEGER NOT NULL, `ProducerText` TEXT NOT NULL, `UnifiedText` TEXT NOT NULL, `OrderNo` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemFirm` (`ItemId` INTEGER NOT NULL, `FirmId` INTEGER NOT NULL, `KindId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemIdentifier` (`ItemId` INTEGER NOT NULL, `Value` TEXT NOT NULL, `IdType` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemPharmaGroup` (`ItemId` INTEGER NOT NULL, `PharmaGroupId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // ItemProperty allows both PropertyValueId and Value to be NULL, so the schema accepts a
        // row with either, both or neither set. Any rule about which one must be present lives
        // outside this SQL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ItemProperty` (`ItemId` INTEGER NOT NULL, `PropertyId` INTEGER NOT NULL, `PropertyValueId` INTEGER, `Value` TEXT, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PharmaGroup` (`Name` TEXT NOT NULL, `NamePlural` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Property` (`Code` TEXT NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `Type` TEXT NOT NULL, `OrderNo` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PropertyValue` (`Code` TEXT NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // `Limit` is back-quoted because it is an SQL keyword. Without the quotes this CREATE
        // statement would fail to parse.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Refund` (`DecreeId` INTEGER NOT NULL, `DiseaseId` INTEGER NOT NULL, `ItemId` INTEGER NOT NULL, `RefundKindId` INTEGER NOT NULL, `Limit` REAL NOT NULL, `Price` REAL NOT NULL, `RetailPrice` REAL NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RefundKind` (`Description` TEXT NOT NULL, `Name` TEXT NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // Unlike Atc, Substance declares NameIn NOT NULL, and NameLa is its only nullable column.
        // Psycho is stored as a plain INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Substance` (`Name` TEXT NOT NULL, `NameIn` TEXT NOT NULL, `NameLa` TEXT, `Psycho` INTEGER NOT NULL, `OldIdx` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SubstanceAtc` (`SubstanceId` INTEGER NOT NULL, `AtcId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SubstanceDescription` (`SubstanceId` INTEGER NOT NULL, `DescriptionId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SubstanceIngredient` (`BaseSubstanceId` INTEGER NOT NULL, `IngredientSubstanceId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SubstancePharmaGroup` (`SubstanceId` INTEGER NOT NULL, `PharmaGroupId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // `Order` is an SQL keyword and must stay quoted here and in any query that names this
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tradename` (`Name` TEXT NOT NULL, `NameSuffix` TEXT NOT NULL, `Order` INTEGER NOT NULL, `OldIdx` INTEGER NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // Unit has a required ParentId, so every row must name a parent id, and a REAL
        // ConversionRate. No constraint ties ParentId to an existing Unit row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Unit` (`Name` TEXT NOT NULL, `ParentId` INTEGER NOT NULL, `ConversionRate` REAL NOT NULL, `Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))")
        // Room's bookkeeping table, created last. It is not one of the 34 entity tables, so it is
        // absent from the drop, clear and tracker lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so re-running creation
        // overwrites the stored hash instead of adding a second row. The value must equal the
        // identity hash passed to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38b572e665156b81c657b5b031922065')")
      }

      // Drops the 34 entity tables in the same order they are created. No table declares foreign
      // keys, so the order has no effect on whether a drop succeeds. room_master_table is not
      // dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS makes each drop a no-op for a table that is already missing, so a partially
        // created schema can still be cleared without an error.
        connection.execSQL("DROP TABLE IF EXISTS `Atc`")
        connection.execSQL("DROP TABLE IF EXISTS `Content`")
        connection.execSQL("DROP TABLE IF EXISTS `Decree`")
        connection.execSQL("DROP TABLE IF EXISTS `Description`")
        connection.execSQL("DROP TABLE IF EXISTS `DescriptionDefinition`")
        connection.execSQL("DROP TABLE IF EXISTS `DescriptionEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `DescriptionKind`")
        connection.execSQL("DROP TABLE IF EXISTS `Disease`")
        connection.execSQL("DROP TABLE IF EXISTS `Dosage`")
        connection.execSQL("DROP TABLE IF EXISTS `DosageIngredient`")
        connection.execSQL("DROP TABLE IF EXISTS `Firm`")
        connection.execSQL("DROP TABLE IF EXISTS `FirmKind`")
        connection.execSQL("DROP TABLE IF EXISTS `Form`")
        connection.execSQL("DROP TABLE IF EXISTS `IdentifierKind`")
        connection.execSQL("DROP TABLE IF EXISTS `Item`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemAtc`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemDescription`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemDosage`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemFirm`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemIdentifier`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemPharmaGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `ItemProperty`")
        connection.execSQL("DROP TABLE IF EXISTS `PharmaGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `Property`")
        connection.execSQL("DROP TABLE IF EXISTS `PropertyValue`")
        connection.execSQL("DROP TABLE IF EXISTS `Refund`")
        connection.execSQL("DROP TABLE IF EXISTS `RefundKind`")
        connection.execSQL("DROP TABLE IF EXISTS `Substance`")
        connection.execSQL("DROP TABLE IF EXISTS `SubstanceAtc`")
        connection.execSQL("DROP TABLE IF EXISTS `SubstanceDescription`")
        connection.execSQL("DROP TABLE IF EXISTS `SubstanceIngredient`")
        connection.execSQL("DROP TABLE IF EXISTS `SubstancePharmaGroup`")
        connection.execSQL("DROP TABLE IF EXISTS `Tradename`")
        connection.execSQL("DROP TABLE IF EXISTS `Unit`")
      }

      // Nothing extra runs after the tables are created. All initial schema work is in
      // createAllTables, and no seed rows other than the master hash are inserted.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, not only the first. It prepares the invalidation tracker on this
      // connection so that observers of the 34 tables learn about writes. Removing it would leave
      // observable queries without change notifications.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, this drops Room's full-text-search sync triggers if any exist.
      // No shadow tables are registered in createInvalidationTracker, so a schema built by
      // createAllTables has none to remove.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migration. Correctness after a migration is checked only by
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Rebuilds the expected shape of each table, reads the actual shape from the connection, and
      // returns at the first table that differs. Later tables are then not checked. Only when all
      // 34 match does it reach the success result at the end.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column takes the name, the declared type, whether it is NOT NULL, its primary-key
        // position (1 for Id, 0 otherwise), a default (null here) and where the column was
        // defined. For Atc, NameIn is the only entry with notNull false, which matches its CREATE
        // statement. A disk table with NameIn declared NOT NULL would fail this check.
        val _columnsAtc: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAtc.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAtc.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAtc.put("NameIn", TableInfo.Column("NameIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAtc.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAtc.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Left empty because the CREATE statement declares no foreign keys. An on-disk table that
        // had gained a FOREIGN KEY clause would therefore not compare equal.
        val _foreignKeysAtc: MutableSet<ForeignKey> = mutableSetOf()
        // Empty for the same reason: no index is expected on Atc. An extra index created on disk
        // by hand would make the comparison fail.
        val _indicesAtc: MutableSet<Index> = mutableSetOf()
        // Bundles the table name, columns, foreign keys and indices. Equality is checked on all of
        // these together.
        val _infoAtc: TableInfo = TableInfo("Atc", _columnsAtc, _foreignKeysAtc, _indicesAtc)
        val _existingAtc: TableInfo = read(connection, "Atc")
        // Map equality ignores insertion order, so the order of the put calls above does not
        // matter. Column names, types, nullability and primary-key positions do.
        if (!_infoAtc.equals(_existingAtc)) {
          // A false result carries a message naming the table and its entity class, followed by
          // the expected and found descriptions. Room uses this text when it refuses to open the
          // database.
          return RoomOpenDelegate.ValidationResult(false, "Atc(pl.mp.library.drugs.room.model.Atc).\n"
                  + " Expected:\n"
                  + _infoAtc
                  + "\n"
                  + " Found:\n"
                  + _existingAtc)
        }
        // Content has only Value and Id. Value is TEXT with notNull false, so stored rows may hold
        // NULL there, while Id is required as the primary key at position 1.
        val _columnsContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContent.put("Value", TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContent.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContent: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesContent: MutableSet<Index> = mutableSetOf()
        val _infoContent: TableInfo = TableInfo("Content", _columnsContent, _foreignKeysContent,
            _indicesContent)
        val _existingContent: TableInfo = read(connection, "Content")
        if (!_infoContent.equals(_existingContent)) {
          return RoomOpenDelegate.ValidationResult(false, "Content(pl.mp.library.drugs.room.model.Content).\n"
                  + " Expected:\n"
                  + _infoContent
                  + "\n"
                  + " Found:\n"
                  + _existingContent)
        }
        // ValidFrom and ValidTo are declared TEXT and NOT NULL. The check compares declared types
        // only, so any change of their storage type on either side must be made in both the CREATE
        // statement and these entries.
        val _columnsDecree: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDecree.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDecree.put("ValidFrom", TableInfo.Column("ValidFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDecree.put("ValidTo", TableInfo.Column("ValidTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDecree.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDecree: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDecree: MutableSet<Index> = mutableSetOf()
        val _infoDecree: TableInfo = TableInfo("Decree", _columnsDecree, _foreignKeysDecree,
            _indicesDecree)
        val _existingDecree: TableInfo = read(connection, "Decree")
        if (!_infoDecree.equals(_existingDecree)) {
          return RoomOpenDelegate.ValidationResult(false, "Decree(pl.mp.library.drugs.room.model.Decree).\n"
                  + " Expected:\n"
                  + _infoDecree
                  + "\n"
                  + " Found:\n"
                  + _existingDecree)
        }
        // Description expects Name, KindId and OldIdx, all required, plus Id. Here OldIdx is NOT
        // NULL, as it is in Atc, Item, Substance and Tradename, but not in Firm.
        val _columnsDescription: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDescription.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescription.put("KindId", TableInfo.Column("KindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescription.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescription.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDescription: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDescription: MutableSet<Index> = mutableSetOf()
        val _infoDescription: TableInfo = TableInfo("Description", _columnsDescription,
            _foreignKeysDescription, _indicesDescription)
        val _existingDescription: TableInfo = read(connection, "Description")
        if (!_infoDescription.equals(_existingDescription)) {
          return RoomOpenDelegate.ValidationResult(false, "Description(pl.mp.library.drugs.room.model.Description).\n"
                  + " Expected:\n"
                  + _infoDescription
                  + "\n"
                  + " Found:\n"
                  + _existingDescription)
        }
        // All six DescriptionDefinition columns are notNull true. Name4Www and Name4App are
        // matched by exact name, so the map keys must equal the quoted names in the CREATE
        // statement character for character.
        val _columnsDescriptionDefinition: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDescriptionDefinition.put("KindId", TableInfo.Column("KindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionDefinition.put("EntryKindId", TableInfo.Column("EntryKindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionDefinition.put("OrderNo", TableInfo.Column("OrderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionDefinition.put("Name4Www", TableInfo.Column("Name4Www", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionDefinition.put("Name4App", TableInfo.Column("Name4App", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionDefinition.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDescriptionDefinition: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDescriptionDefinition: MutableSet<Index> = mutableSetOf()
        val _infoDescriptionDefinition: TableInfo = TableInfo("DescriptionDefinition",
            _columnsDescriptionDefinition, _foreignKeysDescriptionDefinition,
            _indicesDescriptionDefinition)
        val _existingDescriptionDefinition: TableInfo = read(connection, "DescriptionDefinition")
        if (!_infoDescriptionDefinition.equals(_existingDescriptionDefinition)) {
          return RoomOpenDelegate.ValidationResult(false, "DescriptionDefinition(pl.mp.library.drugs.room.model.DescriptionDefinition).\n"
                  + " Expected:\n"
                  + _infoDescriptionDefinition
                  + "\n"
                  + " Found:\n"
                  + _existingDescriptionDefinition)
        }
        // DescriptionEntry has a column named Content, which is unrelated to the Content table as
        // far as this schema goes. Content is nullable here, while EntryKindId and DescriptionId
        // are required.
        val _columnsDescriptionEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDescriptionEntry.put("Content", TableInfo.Column("Content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionEntry.put("EntryKindId", TableInfo.Column("EntryKindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionEntry.put("DescriptionId", TableInfo.Column("DescriptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionEntry.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDescriptionEntry: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDescriptionEntry: MutableSet<Index> = mutableSetOf()
        val _infoDescriptionEntry: TableInfo = TableInfo("DescriptionEntry",
            _columnsDescriptionEntry, _foreignKeysDescriptionEntry, _indicesDescriptionEntry)
        val _existingDescriptionEntry: TableInfo = read(connection, "DescriptionEntry")
        if (!_infoDescriptionEntry.equals(_existingDescriptionEntry)) {
          return RoomOpenDelegate.ValidationResult(false, "DescriptionEntry(pl.mp.library.drugs.room.model.DescriptionEntry).\n"
                  + " Expected:\n"
                  + _infoDescriptionEntry
                  + "\n"
                  + " Found:\n"
                  + _existingDescriptionEntry)
        }
        // DescriptionKind has the smallest shape, Name plus Id. FirmKind, Form and IdentifierKind
        // share it, but each is read by its own name, so changing one does not change the others.
        val _columnsDescriptionKind: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDescriptionKind.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDescriptionKind.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDescriptionKind: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDescriptionKind: MutableSet<Index> = mutableSetOf()
        val _infoDescriptionKind: TableInfo = TableInfo("DescriptionKind", _columnsDescriptionKind,
            _foreignKeysDescriptionKind, _indicesDescriptionKind)
        val _existingDescriptionKind: TableInfo = read(connection, "DescriptionKind")
        if (!_infoDescriptionKind.equals(_existingDescriptionKind)) {
          return RoomOpenDelegate.ValidationResult(false, "DescriptionKind(pl.mp.library.drugs.room.model.DescriptionKind).\n"
                  + " Expected:\n"
                  + _infoDescriptionKind
                  + "\n"
                  + " Found:\n"
                  + _existingDescriptionKind)
        }
        // Disease has three required non-key columns. With no index in the expected set, adding a
        // unique index on PersistentId to the database alone would make validation fail until it
        // is also declared here.
        val _columnsDisease: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDisease.put("Value", TableInfo.Column("Value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisease.put("PersistentId", TableInfo.Column("PersistentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisease.put("IndicationId", TableInfo.Column("IndicationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDisease.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDisease: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDisease: MutableSet<Index> = mutableSetOf()
        val _infoDisease: TableInfo = TableInfo("Disease", _columnsDisease, _foreignKeysDisease,
            _indicesDisease)
        val _existingDisease: TableInfo = read(connection, "Disease")
        if (!_infoDisease.equals(_existingDisease)) {
          return RoomOpenDelegate.ValidationResult(false, "Disease(pl.mp.library.drugs.room.model.Disease).\n"
                  + " Expected:\n"
                  + _infoDisease
                  + "\n"
                  + " Found:\n"
                  + _existingDisease)
        }
        // Dosage's ProducerText, UnifiedText and OrderNo also appear in ItemDosage with the same
        // types. The two tables are validated independently, so a change to one shape does not
        // carry over to the other.
        val _columnsDosage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDosage.put("ProducerText", TableInfo.Column("ProducerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosage.put("UnifiedText", TableInfo.Column("UnifiedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosage.put("OrderNo", TableInfo.Column("OrderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosage.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDosage: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDosage: MutableSet<Index> = mutableSetOf()
        val _infoDosage: TableInfo = TableInfo("Dosage", _columnsDosage, _foreignKeysDosage,
            _indicesDosage)
        val _existingDosage: TableInfo = read(connection, "Dosage")
        if (!_infoDosage.equals(_existingDosage)) {
          return RoomOpenDelegate.ValidationResult(false, "Dosage(pl.mp.library.drugs.room.model.Dosage).\n"
                  + " Expected:\n"
                  + _infoDosage
                  + "\n"
                  + " Found:\n"
                  + _existingDosage)
        }
        // DosageIngredient expects nine columns. Value and SecondValue use REAL and the rest of
        // the non-text columns use INTEGER. For example, declaring Value as INTEGER in the CREATE
        // statement while leaving REAL here would fail on the type comparison.
        val _columnsDosageIngredient: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDosageIngredient.put("DosageId", TableInfo.Column("DosageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("SubstanceId", TableInfo.Column("SubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("UnitId", TableInfo.Column("UnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("Value", TableInfo.Column("Value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("SecondUnitId", TableInfo.Column("SecondUnitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("SecondValue", TableInfo.Column("SecondValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("Operator", TableInfo.Column("Operator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("OrderNo", TableInfo.Column("OrderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDosageIngredient.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDosageIngredient: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesDosageIngredient: MutableSet<Index> = mutableSetOf()
        val _infoDosageIngredient: TableInfo = TableInfo("DosageIngredient",
            _columnsDosageIngredient, _foreignKeysDosageIngredient, _indicesDosageIngredient)
        val _existingDosageIngredient: TableInfo = read(connection, "DosageIngredient")
        if (!_infoDosageIngredient.equals(_existingDosageIngredient)) {
          return RoomOpenDelegate.ValidationResult(false, "DosageIngredient(pl.mp.library.drugs.room.model.DosageIngredient).\n"
                  + " Expected:\n"
                  + _infoDosageIngredient
                  + "\n"
                  + " Found:\n"
                  + _existingDosageIngredient)
        }
        // Firm is the one table where OldIdx has notNull false, matching its CREATE statement
        // without NOT NULL. Copying an OldIdx line from another block would flip this flag and
        // break validation.
        val _columnsFirm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFirm.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirm.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirm.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFirm: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesFirm: MutableSet<Index> = mutableSetOf()
        val _infoFirm: TableInfo = TableInfo("Firm", _columnsFirm, _foreignKeysFirm, _indicesFirm)
        val _existingFirm: TableInfo = read(connection, "Firm")
        if (!_infoFirm.equals(_existingFirm)) {
          return RoomOpenDelegate.ValidationResult(false, "Firm(pl.mp.library.drugs.room.model.Firm).\n"
                  + " Expected:\n"
                  + _infoFirm
                  + "\n"
                  + " Found:\n"
                  + _existingFirm)
        }
        // FirmKind expects just a required Name and the Id key, with no foreign keys or indices.
        val _columnsFirmKind: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFirmKind.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFirmKind.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFirmKind: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesFirmKind: MutableSet<Index> = mutableSetOf()
        val _infoFirmKind: TableInfo = TableInfo("FirmKind", _columnsFirmKind, _foreignKeysFirmKind,
            _indicesFirmKind)
        val _existingFirmKind: TableInfo = read(connection, "FirmKind")
        if (!_infoFirmKind.equals(_existingFirmKind)) {
          return RoomOpenDelegate.ValidationResult(false, "FirmKind(pl.mp.library.drugs.room.model.FirmKind).\n"
                  + " Expected:\n"
                  + _infoFirmKind
                  + "\n"
                  + " Found:\n"
                  + _existingFirmKind)
        }
        // Form is checked with the same two-column shape. Its name is quoted like every other
        // table in the SQL, although only keyword names strictly need it.
        val _columnsForm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsForm.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForm.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysForm: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesForm: MutableSet<Index> = mutableSetOf()
        val _infoForm: TableInfo = TableInfo("Form", _columnsForm, _foreignKeysForm, _indicesForm)
        val _existingForm: TableInfo = read(connection, "Form")
        if (!_infoForm.equals(_existingForm)) {
          return RoomOpenDelegate.ValidationResult(false, "Form(pl.mp.library.drugs.room.model.Form).\n"
                  + " Expected:\n"
                  + _infoForm
                  + "\n"
                  + " Found:\n"
                  + _existingForm)
        }
        // IdentifierKind follows the two-column pattern. A missing IdentifierKind table on disk
        // would fail here even if all earlier tables matched.
        val _columnsIdentifierKind: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIdentifierKind.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentifierKind.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIdentifierKind: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesIdentifierKind: MutableSet<Index> = mutableSetOf()
        val _infoIdentifierKind: TableInfo = TableInfo("IdentifierKind", _columnsIdentifierKind,
            _foreignKeysIdentifierKind, _indicesIdentifierKind)
        val _existingIdentifierKind: TableInfo = read(connection, "IdentifierKind")
        if (!_infoIdentifierKind.equals(_existingIdentifierKind)) {
          return RoomOpenDelegate.ValidationResult(false, "IdentifierKind(pl.mp.library.drugs.room.model.IdentifierKind).\n"
                  + " Expected:\n"
                  + _infoIdentifierKind
                  + "\n"
                  + " Found:\n"
                  + _existingIdentifierKind)
        }
        // Item is the widest entry, with 16 columns. Only DosageText and DosageProducerText are
        // nullable, and Price and UnitPrice are REAL. Every one of the 16 must match, so adding a
        // column means adding it to the CREATE statement, here, and the migration that brings
        // older files up to this shape.
        val _columnsItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItem.put("FormId", TableInfo.Column("FormId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("Pack", TableInfo.Column("Pack", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("PackItemsCount", TableInfo.Column("PackItemsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("PackUnit", TableInfo.Column("PackUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("DosageText", TableInfo.Column("DosageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("DosageProducerText", TableInfo.Column("DosageProducerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("DosageUnified4Order", TableInfo.Column("DosageUnified4Order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("SubstanceProducerText", TableInfo.Column("SubstanceProducerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("Price", TableInfo.Column("Price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("UnitPrice", TableInfo.Column("UnitPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("SubstanceId", TableInfo.Column("SubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("TradenameId", TableInfo.Column("TradenameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("ContentId", TableInfo.Column("ContentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("StatusId", TableInfo.Column("StatusId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItem: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItem: MutableSet<Index> = mutableSetOf()
        val _infoItem: TableInfo = TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem: TableInfo = read(connection, "Item")
        if (!_infoItem.equals(_existingItem)) {
          return RoomOpenDelegate.ValidationResult(false, "Item(pl.mp.library.drugs.room.model.Item).\n"
                  + " Expected:\n"
                  + _infoItem
                  + "\n"
                  + " Found:\n"
                  + _existingItem)
        }
        // ItemAtc pairs ItemId with AtcId. Neither column is unique, so one item can be linked to
        // many Atc rows and one Atc row to many items, with only Id telling rows apart.
        val _columnsItemAtc: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemAtc.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemAtc.put("AtcId", TableInfo.Column("AtcId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemAtc.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemAtc: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemAtc: MutableSet<Index> = mutableSetOf()
        val _infoItemAtc: TableInfo = TableInfo("ItemAtc", _columnsItemAtc, _foreignKeysItemAtc,
            _indicesItemAtc)
        val _existingItemAtc: TableInfo = read(connection, "ItemAtc")
        if (!_infoItemAtc.equals(_existingItemAtc)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemAtc(pl.mp.library.drugs.room.model.ItemAtc).\n"
                  + " Expected:\n"
                  + _infoItemAtc
                  + "\n"
                  + " Found:\n"
                  + _existingItemAtc)
        }
        // ItemDescription has the same three-integer link shape, here between ItemId and
        // DescriptionId.
        val _columnsItemDescription: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemDescription.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDescription.put("DescriptionId", TableInfo.Column("DescriptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDescription.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemDescription: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemDescription: MutableSet<Index> = mutableSetOf()
        val _infoItemDescription: TableInfo = TableInfo("ItemDescription",
            _columnsItemDescription, _foreignKeysItemDescription, _indicesItemDescription)
        val _existingItemDescription: TableInfo = read(connection, "ItemDescription")
        if (!_infoItemDescription.equals(_existingItemDescription)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemDescription(pl.mp.library.drugs.room.model.ItemDescription).\n"
                  + " Expected:\n"
                  + _infoItemDescription
                  + "\n"
                  + " Found:\n"
                  + _existingItemDescription)
        }
        // ItemDosage stores IsDosagePerUnit as a required INTEGER alongside the two required TEXT
        // columns. Seven columns in total must match.
        val _columnsItemDosage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemDosage.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("ContentId", TableInfo.Column("ContentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("IsDosagePerUnit", TableInfo.Column("IsDosagePerUnit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("ProducerText", TableInfo.Column("ProducerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("UnifiedText", TableInfo.Column("UnifiedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("OrderNo", TableInfo.Column("OrderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemDosage.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemDosage: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemDosage: MutableSet<Index> = mutableSetOf()
        val _infoItemDosage: TableInfo = TableInfo("ItemDosage", _columnsItemDosage,
            _foreignKeysItemDosage, _indicesItemDosage)
        val _existingItemDosage: TableInfo = read(connection, "ItemDosage")
        if (!_infoItemDosage.equals(_existingItemDosage)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemDosage(pl.mp.library.drugs.room.model.ItemDosage).\n"
                  + " Expected:\n"
                  + _infoItemDosage
                  + "\n"
                  + " Found:\n"
                  + _existingItemDosage)
        }
        // ItemFirm adds a required KindId to the ItemId and FirmId pair, so the same item and firm
        // can appear in several rows with different KindId values.
        val _columnsItemFirm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemFirm.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemFirm.put("FirmId", TableInfo.Column("FirmId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemFirm.put("KindId", TableInfo.Column("KindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemFirm.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemFirm: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemFirm: MutableSet<Index> = mutableSetOf()
        val _infoItemFirm: TableInfo = TableInfo("ItemFirm", _columnsItemFirm, _foreignKeysItemFirm,
            _indicesItemFirm)
        val _existingItemFirm: TableInfo = read(connection, "ItemFirm")
        if (!_infoItemFirm.equals(_existingItemFirm)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemFirm(pl.mp.library.drugs.room.model.ItemFirm).\n"
                  + " Expected:\n"
                  + _infoItemFirm
                  + "\n"
                  + " Found:\n"
                  + _existingItemFirm)
        }
        // ItemIdentifier stores Value as required TEXT and IdType as a required INTEGER, per item.
        val _columnsItemIdentifier: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemIdentifier.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemIdentifier.put("Value", TableInfo.Column("Value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemIdentifier.put("IdType", TableInfo.Column("IdType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemIdentifier.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemIdentifier: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemIdentifier: MutableSet<Index> = mutableSetOf()
        val _infoItemIdentifier: TableInfo = TableInfo("ItemIdentifier", _columnsItemIdentifier,
            _foreignKeysItemIdentifier, _indicesItemIdentifier)
        val _existingItemIdentifier: TableInfo = read(connection, "ItemIdentifier")
        if (!_infoItemIdentifier.equals(_existingItemIdentifier)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemIdentifier(pl.mp.library.drugs.room.model.ItemIdentifier).\n"
                  + " Expected:\n"
                  + _infoItemIdentifier
                  + "\n"
                  + " Found:\n"
                  + _existingItemIdentifier)
        }
        // ItemPharmaGroup is a plain link of ItemId to PharmaGroupId with no uniqueness on the
        // pair.
        val _columnsItemPharmaGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemPharmaGroup.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemPharmaGroup.put("PharmaGroupId", TableInfo.Column("PharmaGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemPharmaGroup.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemPharmaGroup: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemPharmaGroup: MutableSet<Index> = mutableSetOf()
        val _infoItemPharmaGroup: TableInfo = TableInfo("ItemPharmaGroup",
            _columnsItemPharmaGroup, _foreignKeysItemPharmaGroup, _indicesItemPharmaGroup)
        val _existingItemPharmaGroup: TableInfo = read(connection, "ItemPharmaGroup")
        if (!_infoItemPharmaGroup.equals(_existingItemPharmaGroup)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemPharmaGroup(pl.mp.library.drugs.room.model.ItemPharmaGroup).\n"
                  + " Expected:\n"
                  + _infoItemPharmaGroup
                  + "\n"
                  + " Found:\n"
                  + _existingItemPharmaGroup)
        }
        // ItemProperty expects PropertyValueId and Value both with notNull false. Making either
        // one NOT NULL in the database would fail validation.
        val _columnsItemProperty: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsItemProperty.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemProperty.put("PropertyId", TableInfo.Column("PropertyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemProperty.put("PropertyValueId", TableInfo.Column("PropertyValueId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemProperty.put("Value", TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItemProperty.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemProperty: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesItemProperty: MutableSet<Index> = mutableSetOf()
        val _infoItemProperty: TableInfo = TableInfo("ItemProperty", _columnsItemProperty,
            _foreignKeysItemProperty, _indicesItemProperty)
        val _existingItemProperty: TableInfo = read(connection, "ItemProperty")
        if (!_infoItemProperty.equals(_existingItemProperty)) {
          return RoomOpenDelegate.ValidationResult(false, "ItemProperty(pl.mp.library.drugs.room.model.ItemProperty).\n"
                  + " Expected:\n"
                  + _infoItemProperty
                  + "\n"
                  + " Found:\n"
                  + _existingItemProperty)
        }
        // PharmaGroup requires both Name and NamePlural, so neither may be NULL in stored rows.
        val _columnsPharmaGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPharmaGroup.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPharmaGroup.put("NamePlural", TableInfo.Column("NamePlural", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPharmaGroup.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPharmaGroup: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesPharmaGroup: MutableSet<Index> = mutableSetOf()
        val _infoPharmaGroup: TableInfo = TableInfo("PharmaGroup", _columnsPharmaGroup,
            _foreignKeysPharmaGroup, _indicesPharmaGroup)
        val _existingPharmaGroup: TableInfo = read(connection, "PharmaGroup")
        if (!_infoPharmaGroup.equals(_existingPharmaGroup)) {
          return RoomOpenDelegate.ValidationResult(false, "PharmaGroup(pl.mp.library.drugs.room.model.PharmaGroup).\n"
                  + " Expected:\n"
                  + _infoPharmaGroup
                  + "\n"
                  + " Found:\n"
                  + _existingPharmaGroup)
        }
        // Property has a column called Description, which the schema does not relate to the
        // Description table. All five non-key columns are required, including Type as TEXT and
        // OrderNo as INTEGER.
        val _columnsProperty: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProperty.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProperty.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProperty.put("Description", TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProperty.put("Type", TableInfo.Column("Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProperty.put("OrderNo", TableInfo.Column("OrderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProperty.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProperty: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesProperty: MutableSet<Index> = mutableSetOf()
        val _infoProperty: TableInfo = TableInfo("Property", _columnsProperty,
            _foreignKeysProperty, _indicesProperty)
        val _existingProperty: TableInfo = read(connection, "Property")
        if (!_infoProperty.equals(_existingProperty)) {
          return RoomOpenDelegate.ValidationResult(false, "Property(pl.mp.library.drugs.room.model.Property).\n"
                  + " Expected:\n"
                  + _infoProperty
                  + "\n"
                  + " Found:\n"
                  + _existingProperty)
        }
        // PropertyValue has Property's Code, Name and Description columns without Type or OrderNo,
        // all required.
        val _columnsPropertyValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPropertyValue.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPropertyValue.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPropertyValue.put("Description", TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPropertyValue.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPropertyValue: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesPropertyValue: MutableSet<Index> = mutableSetOf()
        val _infoPropertyValue: TableInfo = TableInfo("PropertyValue", _columnsPropertyValue,
            _foreignKeysPropertyValue, _indicesPropertyValue)
        val _existingPropertyValue: TableInfo = read(connection, "PropertyValue")
        if (!_infoPropertyValue.equals(_existingPropertyValue)) {
          return RoomOpenDelegate.ValidationResult(false, "PropertyValue(pl.mp.library.drugs.room.model.PropertyValue).\n"
                  + " Expected:\n"
                  + _infoPropertyValue
                  + "\n"
                  + " Found:\n"
                  + _existingPropertyValue)
        }
        // Refund expects four required INTEGER ids and three required REAL amounts. The key Limit
        // matches the quoted column name exactly; the quotes are SQL syntax only and are not part
        // of the name.
        val _columnsRefund: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRefund.put("DecreeId", TableInfo.Column("DecreeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("DiseaseId", TableInfo.Column("DiseaseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("ItemId", TableInfo.Column("ItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("RefundKindId", TableInfo.Column("RefundKindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("Limit", TableInfo.Column("Limit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("Price", TableInfo.Column("Price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("RetailPrice", TableInfo.Column("RetailPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefund.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRefund: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRefund: MutableSet<Index> = mutableSetOf()
        val _infoRefund: TableInfo = TableInfo("Refund", _columnsRefund, _foreignKeysRefund,
            _indicesRefund)
        val _existingRefund: TableInfo = read(connection, "Refund")
        if (!_infoRefund.equals(_existingRefund)) {
          return RoomOpenDelegate.ValidationResult(false, "Refund(pl.mp.library.drugs.room.model.Refund).\n"
                  + " Expected:\n"
                  + _infoRefund
                  + "\n"
                  + " Found:\n"
                  + _existingRefund)
        }
        // RefundKind lists Description before Name. Since the map comparison ignores order, this
        // still matches regardless of the column order in the table.
        val _columnsRefundKind: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRefundKind.put("Description", TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefundKind.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRefundKind.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRefundKind: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesRefundKind: MutableSet<Index> = mutableSetOf()
        val _infoRefundKind: TableInfo = TableInfo("RefundKind", _columnsRefundKind,
            _foreignKeysRefundKind, _indicesRefundKind)
        val _existingRefundKind: TableInfo = read(connection, "RefundKind")
        if (!_infoRefundKind.equals(_existingRefundKind)) {
          return RoomOpenDelegate.ValidationResult(false, "RefundKind(pl.mp.library.drugs.room.model.RefundKind).\n"
                  + " Expected:\n"
                  + _infoRefundKind
                  + "\n"
                  + " Found:\n"
                  + _existingRefundKind)
        }
        // Substance expects NameIn with notNull true, unlike Atc's NameIn, and NameLa as its only
        // nullable column. The same column name therefore has different rules in different tables.
        val _columnsSubstance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubstance.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstance.put("NameIn", TableInfo.Column("NameIn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstance.put("NameLa", TableInfo.Column("NameLa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstance.put("Psycho", TableInfo.Column("Psycho", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstance.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstance.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubstance: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSubstance: MutableSet<Index> = mutableSetOf()
        val _infoSubstance: TableInfo = TableInfo("Substance", _columnsSubstance,
            _foreignKeysSubstance, _indicesSubstance)
        val _existingSubstance: TableInfo = read(connection, "Substance")
        if (!_infoSubstance.equals(_existingSubstance)) {
          return RoomOpenDelegate.ValidationResult(false, "Substance(pl.mp.library.drugs.room.model.Substance).\n"
                  + " Expected:\n"
                  + _infoSubstance
                  + "\n"
                  + " Found:\n"
                  + _existingSubstance)
        }
        // SubstanceAtc mirrors ItemAtc, linking SubstanceId to AtcId with both required.
        val _columnsSubstanceAtc: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubstanceAtc.put("SubstanceId", TableInfo.Column("SubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceAtc.put("AtcId", TableInfo.Column("AtcId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceAtc.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubstanceAtc: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSubstanceAtc: MutableSet<Index> = mutableSetOf()
        val _infoSubstanceAtc: TableInfo = TableInfo("SubstanceAtc", _columnsSubstanceAtc,
            _foreignKeysSubstanceAtc, _indicesSubstanceAtc)
        val _existingSubstanceAtc: TableInfo = read(connection, "SubstanceAtc")
        if (!_infoSubstanceAtc.equals(_existingSubstanceAtc)) {
          return RoomOpenDelegate.ValidationResult(false, "SubstanceAtc(pl.mp.library.drugs.room.model.SubstanceAtc).\n"
                  + " Expected:\n"
                  + _infoSubstanceAtc
                  + "\n"
                  + " Found:\n"
                  + _existingSubstanceAtc)
        }
        // SubstanceDescription links SubstanceId to DescriptionId with the shared three-integer
        // shape.
        val _columnsSubstanceDescription: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubstanceDescription.put("SubstanceId", TableInfo.Column("SubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceDescription.put("DescriptionId", TableInfo.Column("DescriptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceDescription.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubstanceDescription: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSubstanceDescription: MutableSet<Index> = mutableSetOf()
        val _infoSubstanceDescription: TableInfo = TableInfo("SubstanceDescription",
            _columnsSubstanceDescription, _foreignKeysSubstanceDescription,
            _indicesSubstanceDescription)
        val _existingSubstanceDescription: TableInfo = read(connection, "SubstanceDescription")
        if (!_infoSubstanceDescription.equals(_existingSubstanceDescription)) {
          return RoomOpenDelegate.ValidationResult(false, "SubstanceDescription(pl.mp.library.drugs.room.model.SubstanceDescription).\n"
                  + " Expected:\n"
                  + _infoSubstanceDescription
                  + "\n"
                  + " Found:\n"
                  + _existingSubstanceDescription)
        }
        // Both id columns in SubstanceIngredient hold substance ids. Nothing in the schema stops
        // BaseSubstanceId and IngredientSubstanceId from being equal in a row.
        val _columnsSubstanceIngredient: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubstanceIngredient.put("BaseSubstanceId", TableInfo.Column("BaseSubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceIngredient.put("IngredientSubstanceId", TableInfo.Column("IngredientSubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstanceIngredient.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubstanceIngredient: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSubstanceIngredient: MutableSet<Index> = mutableSetOf()
        val _infoSubstanceIngredient: TableInfo = TableInfo("SubstanceIngredient",
            _columnsSubstanceIngredient, _foreignKeysSubstanceIngredient,
            _indicesSubstanceIngredient)
        val _existingSubstanceIngredient: TableInfo = read(connection, "SubstanceIngredient")
        if (!_infoSubstanceIngredient.equals(_existingSubstanceIngredient)) {
          return RoomOpenDelegate.ValidationResult(false, "SubstanceIngredient(pl.mp.library.drugs.room.model.SubstanceIngredient).\n"
                  + " Expected:\n"
                  + _infoSubstanceIngredient
                  + "\n"
                  + " Found:\n"
                  + _existingSubstanceIngredient)
        }
        // SubstancePharmaGroup is the substance-side counterpart of ItemPharmaGroup, with the same
        // three required integers.
        val _columnsSubstancePharmaGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubstancePharmaGroup.put("SubstanceId", TableInfo.Column("SubstanceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstancePharmaGroup.put("PharmaGroupId", TableInfo.Column("PharmaGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubstancePharmaGroup.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubstancePharmaGroup: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSubstancePharmaGroup: MutableSet<Index> = mutableSetOf()
        val _infoSubstancePharmaGroup: TableInfo = TableInfo("SubstancePharmaGroup",
            _columnsSubstancePharmaGroup, _foreignKeysSubstancePharmaGroup,
            _indicesSubstancePharmaGroup)
        val _existingSubstancePharmaGroup: TableInfo = read(connection, "SubstancePharmaGroup")
        if (!_infoSubstancePharmaGroup.equals(_existingSubstancePharmaGroup)) {
          return RoomOpenDelegate.ValidationResult(false, "SubstancePharmaGroup(pl.mp.library.drugs.room.model.SubstancePharmaGroup).\n"
                  + " Expected:\n"
                  + _infoSubstancePharmaGroup
                  + "\n"
                  + " Found:\n"
                  + _existingSubstancePharmaGroup)
        }
        // Tradename's `Order` column is matched by its bare name, and NameSuffix is required TEXT,
        // so every tradename row must hold a suffix string, even an empty one.
        val _columnsTradename: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTradename.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTradename.put("NameSuffix", TableInfo.Column("NameSuffix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTradename.put("Order", TableInfo.Column("Order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTradename.put("OldIdx", TableInfo.Column("OldIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTradename.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTradename: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesTradename: MutableSet<Index> = mutableSetOf()
        val _infoTradename: TableInfo = TableInfo("Tradename", _columnsTradename,
            _foreignKeysTradename, _indicesTradename)
        val _existingTradename: TableInfo = read(connection, "Tradename")
        if (!_infoTradename.equals(_existingTradename)) {
          return RoomOpenDelegate.ValidationResult(false, "Tradename(pl.mp.library.drugs.room.model.Tradename).\n"
                  + " Expected:\n"
                  + _infoTradename
                  + "\n"
                  + " Found:\n"
                  + _existingTradename)
        }
        // Unit is the last table checked. Its ParentId is required, and ConversionRate is REAL, so
        // a fractional rate such as 0.001 is stored without truncation.
        val _columnsUnit: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUnit.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnit.put("ParentId", TableInfo.Column("ParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnit.put("ConversionRate", TableInfo.Column("ConversionRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnit.put("Id", TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnit: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesUnit: MutableSet<Index> = mutableSetOf()
        val _infoUnit: TableInfo = TableInfo("Unit", _columnsUnit, _foreignKeysUnit, _indicesUnit)
        val _existingUnit: TableInfo = read(connection, "Unit")
        if (!_infoUnit.equals(_existingUnit)) {
          return RoomOpenDelegate.ValidationResult(false, "Unit(pl.mp.library.drugs.room.model.Unit).\n"
                  + " Expected:\n"
                  + _infoUnit
                  + "\n"
                  + " Found:\n"
                  + _existingUnit)
        }
        // Reached only when every one of the 34 comparisons matched. A null message means there is
        // nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Creates the tracker that watches the 34 entity tables for writes. Its table list must match
   * the tables created above, or changes to an unlisted table will not reach observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table has an FTS shadow table to map to its content table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema declares no views, so no view depends on these tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The names must be spelled as in the CREATE statements, and room_master_table is deliberately
    // left out.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Atc", "Content", "Decree",
        "Description", "DescriptionDefinition", "DescriptionEntry", "DescriptionKind", "Disease",
        "Dosage", "DosageIngredient", "Firm", "FirmKind", "Form", "IdentifierKind", "Item",
        "ItemAtc", "ItemDescription", "ItemDosage", "ItemFirm", "ItemIdentifier",
        "ItemPharmaGroup", "ItemProperty", "PharmaGroup", "Property", "PropertyValue", "Refund",
        "RefundKind", "Substance", "SubstanceAtc", "SubstanceDescription", "SubstanceIngredient",
        "SubstancePharmaGroup", "Tradename", "Unit")
  }

  /**
   * Deletes the rows of all 34 tables but keeps the tables themselves. The false flag reflects
   * that no table declares foreign keys.
   */
  public override fun clearAllTables() {
    // The list repeats the tracker's table names in the same order. A table missing here would
    // keep its rows after a clear.
    super<Db>.performClear(false, "Atc", "Content", "Decree", "Description", "DescriptionDefinition",
        "DescriptionEntry", "DescriptionKind", "Disease", "Dosage", "DosageIngredient", "Firm",
        "FirmKind", "Form", "IdentifierKind", "Item", "ItemAtc", "ItemDescription", "ItemDosage",
        "ItemFirm", "ItemIdentifier", "ItemPharmaGroup", "ItemProperty", "PharmaGroup", "Property",
        "PropertyValue", "Refund", "RefundKind", "Substance", "SubstanceAtc", "SubstanceDescription",
        "SubstanceIngredient", "SubstancePharmaGroup", "Tradename", "Unit")
  }

  /**
   * Maps each DAO class to the converter classes its implementation reports needing. Room reads
   * this map when the database is built to check that those converters were supplied.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The UpdateDao entry's list comes from UpdateDao_Impl and the MedsDao entry's list from
    // MedsDao_Impl, so this map has exactly two keys.
    _typeConvertersMap.put(UpdateDao::class, UpdateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MedsDao::class, MedsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration here requires a spec object. Room therefore
   * needs none supplied in the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The specs map is not read. The returned list holds one migration, constructed without
   * arguments, regardless of what specs Room passes in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The migration's steps are defined in Db_AutoMigration_1_2_Impl. Room applies it when an
    // existing file's version falls in the range that class declares.
    _autoMigrations.add(Db_AutoMigration_1_2_Impl())
    return _autoMigrations
  }

  /**
   * Returns the same UpdateDao on every call, building it on first use through the lazy holder.
   */
  override fun updateDao(): UpdateDao = _updateDao.value

  /**
   * Returns the single MedsDao instance for this database, creating it only on the first call.
   */
  override fun medsDao(): MedsDao = _medsDao.value
}
