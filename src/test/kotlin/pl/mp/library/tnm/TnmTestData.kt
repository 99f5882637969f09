/*
 * install writes the database file tnm_data, with no .db suffix, before TnmDb first opens it.
 * forget reaches TnmDb's private static INSTANCE by reflection, closes it and clears it.
 */
package pl.mp.library.tnm

import android.content.Context
import pl.mp.library.tnm.database.TnmDb
import stubs.data.DataServer
import java.io.File

/** Installs the data stand-in's TNM database as the app would after a download, and forgets it. */
object TnmTestData {
    fun install(context: Context) {
        val file = context.getDatabasePath("tnm_data")
        file.parentFile?.mkdirs()
        file.writeBytes(DataServer.buildDatabase(File("stubs/data/tnm/tnm_data_1.sql")))
    }

    /** The database instance is static; each test has its own files, so the next one opens anew. */
    fun forget() {
        val field = TnmDb::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as TnmDb?)?.close()
        field.set(null, null)
    }
}
