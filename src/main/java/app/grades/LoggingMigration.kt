package app.grades

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

class LoggingMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    // Only logs that the migration ran; the schema is left unchanged.
    override fun migrate(database: SupportSQLiteDatabase): Unit {
        // Resolved from the global Koin container, so Koin must be started before this migration
        // runs.
        val logger: Logger = GlobalContext.get().get()
        // Falls back to a fixed tag when the class has no simple name.
        val tag = LoggingMigration::class.simpleName ?: "Unknown"
        logger.withTag(tag).i("Migracja")
    }
}
