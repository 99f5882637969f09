/*
 * Supplies the Room plumbing for BookDatabase. It lists the tables to clear and to track for
 * changes, and hands schema opening and checking to BookOpenDelegate. The DAO is an HtmlRepository
 * that is built lazily for each database instance.
 */
package pl.mp.library.book.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import book.HtmlDataSource
import book.HtmlRepository
import bookdb.BookOpenDelegate
import kotlin.reflect.KClass

class BookDatabase_Impl : BookDatabase() {
    /**
     * The repository is created on the first bookDao call and then reused for the life of this
     * database object.
     */
    private val delegate: Lazy<HtmlDataSource> = lazy {
        HtmlRepository(this)
    }

    override fun clearAllTables() {
        // Empties every listed table, including both full-text tables; the false flag tells Room
        // there are no foreign keys to handle while clearing.
        performClear(false, "interface", "html", "html_anchors", "images", "struct_html", "tables_html", "item_properties", "FTSearchBookV4", "FTSearchBook")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Each full-text table is mapped to its _content shadow table, so a write to the shadow
        // table is reported as a change to the FTS table.
        return InvalidationTracker(this, mutableMapOf("FTSearchBookV4" to "FTSearchBookV4_content", "FTSearchBook" to "FTSearchBook_content"), mutableMapOf<String, Set<String>>(), "interface", "html", "html_anchors", "images", "struct_html", "tables_html", "item_properties", "FTSearchBookV4", "FTSearchBook")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        return BookOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet<KClass<out AutoMigrationSpec>>()
    }

    /**
     * HtmlDataSource is registered as needing no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(HtmlDataSource::class to emptyList())
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    public override fun bookDao(): HtmlDataSource {
        return delegate.value
    }
}
