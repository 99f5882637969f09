/*
 * Holds the helpers the ICD tests share. install writes a database built from SQL into the app's
 * database path before an activity opens it. waitFor idles the main looper while background loads
 * finish. texts and screenTexts collect visible strings for assertions. forget is called in
 * tearDown to drop the static database.
 */
package pl.mp.library.icd

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import org.robolectric.shadows.ShadowLooper
import pl.mp.library.icd.room.IcdDatabase
import stubs.data.DataServer
import java.io.File

/** Installs the data stand-in's ICD database as the app would after a download, and forgets it. */
object IcdTestData {
    fun install(context: Context, name: String) {
        freshViewModelFactory()
        val file = context.getDatabasePath("$name.db")
        file.parentFile?.mkdirs()
        // The file name follows the name argument: install(context, "icd10") writes icd10.db from
        // icd10_data_1.sql, and writeBytes overwrites any file already there.
        file.writeBytes(DataServer.buildDatabase(File("stubs/data/icd/${name}_data_1.sql")))
    }

    /**
     * Lifecycle keeps one AndroidViewModelFactory in a static field, with the Application of the
     * test that made it first; an earlier test's Application would send IcdViewModel's database to
     * that test's data directory. A real device has one Application, so the next one is made anew.
     */
    fun freshViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The database instance is static; each test has its own files, so the next one opens anew. */
    fun forget() {
        IcdDatabase.instance?.close()
        IcdDatabase.instance = null
    }

    /** Runs the main looper until [done] holds (the entries load on a background thread). */
    fun waitFor(done: () -> Boolean) {
        // It runs at most 300 rounds with 50 ms sleeps, about 15 s, and then returns without
        // failing, so callers must assert afterwards.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    fun texts(view: View): List<String> = when {
        // A hidden subtree is skipped whole, so text inside a GONE or INVISIBLE view never counts
        // as shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenTexts(activity: Activity) = texts(activity.window.decorView)
}
