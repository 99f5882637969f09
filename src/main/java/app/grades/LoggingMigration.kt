package app.grades

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.context.GlobalContext
import q8.k

class LoggingMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {
    // Only logs that the migration ran; the schema is left unchanged.
    override fun migrate(database: SupportSQLiteDatabase): Unit {
        // Resolved from the global Koin container, so Koin must be started before this migration
        // runs.
        val logger: q8.i_2 = GlobalContext.get().get()
        // Falls back to a fixed tag when the class has no simple name.
        val tag = LoggingMigration::class.simpleName ?: "Unknown"
        val config = logger.a
        val taggedLogger = q8.i_2(config, tag)
        // The message is written only when the configured minimum level is Info or lower.
        if (config.a() <= k.Info) {
            taggedLogger.b(tag, "Migracja", null, k.Info)
        }
    }
}
