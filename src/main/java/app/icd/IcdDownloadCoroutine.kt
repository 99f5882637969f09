/*
 * Decides whether the ICD screen can open and fetches its data when it cannot. When the database
 * is missing, a download prompt is shown. Otherwise the title is picked by databaseName and the
 * nav_icd graph is inflated, using the intent extras as start arguments. After a download, the
 * packed file is unpacked, moved to "<databaseName>.db", the "download" fragment is removed and
 * the activity is recreated.
 */
package app.icd

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import pl.mp.empendium.R
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.MoveDbTask
import pl.mp.library.appbase.network.UnpackTask
import pl.mp.library.icd.IcdActivity
import pl.mp.library.icd.room.IcdDatabase
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Checks if database exists and either asks to download it or sets up the screen. */
suspend fun IcdActivity.checkDatabase() {
    if (!IcdDatabase.exists(this)) {
        // dialog asking to download database
        MaterialAlertDialogBuilder(this).apply {
            setMessage("Wymagane jest pobranie ok. 1MB danych")
            setPositiveButton(R.string.download, IcdDialogClickListener(this@checkDatabase, 0))
            setNegativeButton(R.string.cancel, IcdDialogClickListener(this@checkDatabase, 1))
            show()
        }
    } else {
        // setup title
        setTitle(if (IcdDatabase.databaseName == "icd10") R.string.icd10_name else R.string.icd9_name)

        // setup navigation graph programmatically
        val navController = findNavController(R.id.fragment_container)

        // provide arguments from extras
        val bundle: Bundle = intent.extras!!

        navController.setGraph(
            navController.navInflater.inflate(R.navigation.nav_icd),
            bundle,
        )
    }
}

/** Downloads database. */
suspend fun IcdActivity.downloadDatabase() {
    val context: Context = applicationContext
    val packedDb = DownloadTask(context, getString(when (IcdDatabase.databaseName) {
        "icd9" -> R.string.url_data_icd9
        "icd10" -> R.string.url_data_icd10
        else -> 0
    }), true).start()
    // A null result means the download failed. finish() is called, but the fragment removal and
    // recreate() below still run.
    if (packedDb == null) {
        Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
        finish()
    } else {
        // Throws if unpacking returns null or yields no files. Only the first extracted file is
        // kept.
        val extractedDb = UnpackTask(context, packedDb).unpack()!!.first()
        MoveDbTask(context, extractedDb, "${IcdDatabase.databaseName}.db").move()
    }
    // Allowing state loss lets the removal go through even after the activity's state was saved.
    supportFragmentManager.findFragmentByTag("download")?.let {
        supportFragmentManager.beginTransaction()
            .remove(it)
            .commitAllowingStateLoss()
    }
    recreate()
}
