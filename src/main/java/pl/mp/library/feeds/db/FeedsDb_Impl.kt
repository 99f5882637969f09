/*
 * Room's concrete FeedsDb. It creates and validates the single `feeds` table, hands out one lazily
 * built DAO and registers the table with the invalidation tracker, so that observing queries learn
 * about writes. When the file opens, Room uses the delegate to create the tables for a new file or
 * to compare the stored schema with the expected one.
 */
package pl.mp.library.feeds.db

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

/**
 * Room implementation of FeedsDb (one table, `feeds`, keyed by article id and request path).
 */
class FeedsDb_Impl : FeedsDb() {
    /**
     * Built on the first dao() call and reused afterwards, so all callers share one DAO instance.
     */
    private val _feedsLocalDataSource: Lazy<FeedsLocalDataSource> = lazy {
        FeedsLocalDataSource_Impl(this)
    }

    override fun clearAllTables() {
        // Empties the feeds table; the false flag matches a schema without foreign keys.
        performClear(false, "feeds")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No automatic migrations exist, which fits version 1 and the empty spec set returned
        // below.
        return ArrayList()
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        // Only `feeds` is tracked; there are no FTS shadow tables or views to map.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "feeds")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 and the identity hash. The same hash is stored in room_master_table when the
        // tables are created, and Room compares the two on open to notice a schema change.
        return object : RoomOpenDelegate(1, "ee2f2ed3a9d2aebc94006da7b46c654e", "3875db4d1493a597b7a6444976db0b1f") {
            override fun createAllTables(connection: SQLiteConnection) {
                // The composite primary key (id, requestPath) caches one article id once per
                // request path, so the same article in two lists gives two rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `feeds` (`id` INTEGER NOT NULL, `videoUrlValue` TEXT, `thumbnail` TEXT, `hasVideo` INTEGER NOT NULL, `title` TEXT, `brief` TEXT, `content` TEXT, `author` TEXT, `keywords` TEXT, `source` TEXT, `article_url` TEXT, `article_og_url` TEXT, `layout_id` TEXT, `kinds` TEXT, `dateString` TEXT, `priority` INTEGER NOT NULL, `specs` TEXT, `requestPath` TEXT NOT NULL, `configId` INTEGER NOT NULL, `jsonPosition` INTEGER NOT NULL, PRIMARY KEY(`id`, `requestPath`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the identity hash; INSERT OR REPLACE keeps a single master row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee2f2ed3a9d2aebc94006da7b46c654e')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `feeds`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starting the tracker here lets the DAO's Flow queries emit again after writes to
                // feeds.
                this@FeedsDb_Impl.internalInitInvalidationTracker(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Triggers left from FTS tables are dropped before migrating; this schema maps no
                // shadow tables of its own.
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each expected column gives its name, type, NOT NULL flag and position in the
                // primary key, where 0 means it is not a key column.
                val feedsColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // Position 1 here and position 2 on requestPath reproduce PRIMARY KEY(id,
                // requestPath).
                feedsColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                feedsColumns.put("videoUrlValue", TableInfo.Column("videoUrlValue", "TEXT", false, 0, null, 1))
                feedsColumns.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
                feedsColumns.put("hasVideo", TableInfo.Column("hasVideo", "INTEGER", true, 0, null, 1))
                feedsColumns.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                feedsColumns.put("brief", TableInfo.Column("brief", "TEXT", false, 0, null, 1))
                feedsColumns.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
                feedsColumns.put("author", TableInfo.Column("author", "TEXT", false, 0, null, 1))
                feedsColumns.put("keywords", TableInfo.Column("keywords", "TEXT", false, 0, null, 1))
                feedsColumns.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
                feedsColumns.put("article_url", TableInfo.Column("article_url", "TEXT", false, 0, null, 1))
                feedsColumns.put("article_og_url", TableInfo.Column("article_og_url", "TEXT", false, 0, null, 1))
                feedsColumns.put("layout_id", TableInfo.Column("layout_id", "TEXT", false, 0, null, 1))
                feedsColumns.put("kinds", TableInfo.Column("kinds", "TEXT", false, 0, null, 1))
                feedsColumns.put("dateString", TableInfo.Column("dateString", "TEXT", false, 0, null, 1))
                feedsColumns.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
                feedsColumns.put("specs", TableInfo.Column("specs", "TEXT", false, 0, null, 1))
                feedsColumns.put("requestPath", TableInfo.Column("requestPath", "TEXT", true, 2, null, 1))
                feedsColumns.put("configId", TableInfo.Column("configId", "INTEGER", true, 0, null, 1))
                feedsColumns.put("jsonPosition", TableInfo.Column("jsonPosition", "INTEGER", true, 0, null, 1))
                val feedsForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val feedsIndices: MutableSet<TableInfo.Index> = LinkedHashSet()
                val feedsInfo = TableInfo("feeds", feedsColumns, feedsForeignKeys, feedsIndices)
                val existingFeeds = read(connection, "feeds")
                // Any difference in columns, keys or indices from the table on disk fails the
                // open, and the message shows both descriptions.
                if (!feedsInfo.equals(existingFeeds)) {
                    return RoomOpenDelegate.ValidationResult(false, "feeds(pl.mp.library.feeds.Feed).\n Expected:\n" + feedsInfo + "\n Found:\n" + existingFeeds)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    override fun dao(): FeedsLocalDataSource {
        return _feedsLocalDataSource.value
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    /**
     * Lists the type converters the DAO needs, so Room can check that they were registered.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        map.put(FeedsLocalDataSource::class, FeedsLocalDataSource_Impl.getRequiredConverters())
        return map
    }
}
