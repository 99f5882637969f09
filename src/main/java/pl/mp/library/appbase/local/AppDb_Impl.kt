/*
 * Implements the Room database for the favs, history and specs tables: it creates, drops, clears
 * and validates their schema and hands out a single DAO. Room calls createOpenDelegate when
 * opening the file. The delegate creates the tables on a fresh database, drops FTS sync triggers
 * before migrations, checks the live schema against the expected one, and then wires the
 * invalidation tracker to the open connection. The table list used by clearAllTables,
 * createInvalidationTracker, createAllTables and dropAllTables must stay in step with the entities
 * and with onValidateSchema.
 */
package pl.mp.library.appbase.local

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

class AppDb_Impl : AppDb() {
    /**
     * Built on the first dao() call and reused afterwards; Kotlin's default lazy mode is
     * synchronized, so concurrent first callers get the same instance.
     */
    private val _appDbDao: Lazy<AppDbDao> = lazy {
        AppDbDao_Impl(this)
    }

    override fun clearAllTables() {
        // The false flag tells Room there are no foreign keys to handle, which matches the schema
        // below, where none of the three tables declares any.
        performClear(false, "favs", "history", "specs")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = ArrayList()
        // Only one auto migration is registered, and it needs no spec, since
        // getRequiredAutoMigrationSpecClasses returns an empty set.
        autoMigrations.add(AppDb_AutoMigration_2_3_Impl())
        return autoMigrations
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        // Both maps are empty because there are no FTS shadow tables or views; observers are
        // notified of changes to the three named tables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "favs", "history", "specs")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 3. The first hash must equal the one written into room_master_table in
        // createAllTables, because Room compares the stored hash with it when opening.
        return object : RoomOpenDelegate(3, "bcfc384774f40a5c652750ab8a2a73ce", "2c2595ef14d97fff7f609e9c65740f4f") {
            override fun createAllTables(connection: SQLiteConnection) {
                // favs and history share the same layout with a composite key (id, type), so the
                // same id may appear under several types but each pair only once; created is
                // stored as INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favs` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `text` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `text` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `specs` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row even if this runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcfc384774f40a5c652750ab8a2a73ce')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `favs`")
                connection.execSQL("DROP TABLE IF EXISTS `history`")
                connection.execSQL("DROP TABLE IF EXISTS `specs`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Hands the connection to the invalidation tracker on every open, so the change
                // notifications set up in createInvalidationTracker start working.
                this@AppDb_Impl.internalInitInvalidationTracker(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Room's helper removes FTS sync triggers before migrations run; none of the
                // tables declared here uses FTS.
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each Column gives the name, affinity, not-null flag and primary key position;
                // positions 1 and 2 mirror PRIMARY KEY(id, type), and 0 marks a column outside the
                // key.
                val favsColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                favsColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                favsColumns.put("type", TableInfo.Column("type", "INTEGER", true, 2, null, 1))
                favsColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                favsColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
                favsColumns.put("created", TableInfo.Column("created", "INTEGER", true, 0, null, 1))
                val favsForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val favsIndices: MutableSet<TableInfo.Index> = LinkedHashSet()
                val favsInfo = TableInfo("favs", favsColumns, favsForeignKeys, favsIndices)
                val existingFavs = read(connection, "favs")
                // Tables are checked in the order favs, history, specs. The first mismatch is
                // returned with the expected and found layouts, so the remaining tables are not
                // checked.
                if (!favsInfo.equals(existingFavs)) {
                    return RoomOpenDelegate.ValidationResult(false, "favs(pl.mp.library.appbase.local.Fav).\n Expected:\n" + favsInfo + "\n Found:\n" + existingFavs)
                }
                val historyColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                historyColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                historyColumns.put("type", TableInfo.Column("type", "INTEGER", true, 2, null, 1))
                historyColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                historyColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
                historyColumns.put("created", TableInfo.Column("created", "INTEGER", true, 0, null, 1))
                val historyForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val historyIndices: MutableSet<TableInfo.Index> = LinkedHashSet()
                val historyInfo = TableInfo("history", historyColumns, historyForeignKeys, historyIndices)
                val existingHistory = read(connection, "history")
                if (!historyInfo.equals(existingHistory)) {
                    return RoomOpenDelegate.ValidationResult(false, "history(pl.mp.library.appbase.local.History).\n Expected:\n" + historyInfo + "\n Found:\n" + existingHistory)
                }
                val specsColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                specsColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                specsColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                specsColumns.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                val specsForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val specsIndices: MutableSet<TableInfo.Index> = LinkedHashSet()
                val specsInfo = TableInfo("specs", specsColumns, specsForeignKeys, specsIndices)
                val existingSpecs = read(connection, "specs")
                if (!specsInfo.equals(existingSpecs)) {
                    return RoomOpenDelegate.ValidationResult(false, "specs(pl.mp.library.appbase.network.user.SpecDescription).\n Expected:\n" + specsInfo + "\n Found:\n" + existingSpecs)
                }
                // Reached only when all three live tables equal their expected TableInfo.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    override fun dao(): AppDbDao {
        return _appDbDao.value
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // Registers the converter classes that the DAO implementation reports as required, keyed
        // by the DAO interface.
        map.put(AppDbDao::class, AppDbDao_Impl.getRequiredConverters())
        return map
    }
}
