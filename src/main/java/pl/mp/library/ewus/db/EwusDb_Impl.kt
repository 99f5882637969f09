/*
 * Concrete Room database behind EwusDb: it supplies the open delegate and an invalidation tracker
 * limited to the "ewus_response" table, and it hands out one repository DAO per database instance.
 */
package pl.mp.library.ewus.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import storage.EwusDbOpenDelegate
import storage.EwusRepository
import storage.EwusRepository_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EwusDb_Impl : EwusDb() {
  /**
   * Built on the first ewusResponseDao call and then reused; Kotlin's default lazy is
   * synchronized, so concurrent first calls still yield one instance.
   */
  private val lazyEwusRepository: Lazy<EwusRepository> = lazy {
    EwusRepository_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return EwusDbOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty because no FTS shadow tables or views exist, so only "ewus_response" is
    // observed for changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ewus_response")
  }

  public override fun clearAllTables() {
    // Empties the single table that the database declares.
    super.performClear(false, "ewus_response")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Only the repository's converters are registered, keyed by the DAO class that needs them.
    _typeConvertersMap.put(EwusRepository::class, EwusRepository_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration hooks return empty collections because version 1 defines no
   * auto-migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun ewusResponseDao(): EwusRepository = lazyEwusRepository.value

  /** For EwusDbOpenDelegate, on each open. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
