/*
 * Shows the eWUŚ history list in a SearchResultsFragment under a toolbar, with menu actions to
 * share archived logs, re-sort the list and navigate up. onCreate installs the fragment and keeps
 * a reference in historyFragment, which the sort action later reads. The share action archives the
 * logs with FileLogger, exposes the archive through a FileProvider URI and hands it to a chooser
 * as a plain-text SEND intent. If any step of building or starting that intent throws, an alert is
 * shown and the exception is logged through a Koin-provided Logger.
 */
package pl.mp.library.ewus

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NavUtils
import androidx.core.content.FileProvider
import co.touchlab.kermit.Logger
import app.taltania.FileLogger
import com.google.android.material.snackbar.Snackbar
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.drugs.FragmentDialogClickListener
import app.belvilix.SearchResultsFragment
import java.io.File

class EwusHistoryActivity : BaseActivity() {
    /**
     * Set once in onCreate; stays null until then, and the sort action does nothing while it is
     * null.
     */
    private var historyFragment: SearchResultsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and insets are applied only after
        // setContentView, once the layout's views exist.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container_toolbar)
        applyEdgeToEdgeInsets()
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // A new fragment is created on every onCreate, and replace swaps out whatever already sits
        // in R.id.content, so the container never holds two of them.
        historyFragment = SearchResultsFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, historyFragment as SearchResultsFragment)
        transaction.commit()
        setTitle(R.string.history)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.ewus_history_menu_items, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_send) {
            FileLogger.getInstance(this)
            // The returned string decides the outcome: empty means archiving failed, "0" means
            // there was no history, and any other value is used as the path of the archive file.
            val emailFilename = FileLogger.archiveLogs(this)
            if (emailFilename.isEmpty()) {
                Snackbar.make(findViewById(R.id.content), R.string.ewus_history_save_failed, Snackbar.LENGTH_SHORT).show()
            } else {
                if (emailFilename == "0") {
                    Snackbar.make(findViewById(R.id.content), R.string.ewus_no_history, Snackbar.LENGTH_SHORT).show()
                } else {
                    try {
                        // The authority must match the FileProvider declared as packageName plus
                        // ".fileprovider"; getUriForFile throws for a file outside that provider's
                        // configured paths, and the catch below handles that case.
                        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(emailFilename))
                        val share = Intent("android.intent.action.SEND")
                        share.type = "text/plain"
                        share.putExtra("android.intent.extra.SUBJECT", "[eWUŚ] Potwierdzenia")
                        share.putExtra("android.intent.extra.TEXT", "Potwierdzenia eWUŚ w załączniku")
                        share.putExtra("android.intent.extra.STREAM", uri)
                        startActivity(Intent.createChooser(share, "Wyślij email..."))
                    } catch (e: Exception) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage("Nie powiodło się wysłanie wiadomości e-mail")
                            .setCancelable(false)
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        val alert = builder.create()
                        alert.show()
                        // The Logger comes from the global Koin context and is tagged with this
                        // class's simple name; it logs the exception message, or the full stack
                        // trace when the message is null.
                        val logger = GlobalContext.get().get<Logger>()
                            .withTag(EwusHistoryActivity::class.simpleName ?: "Unknown")
                        logger.i(e.message ?: e.stackTraceToString())
                    }
                }
            }
        } else if (item.itemId == R.id.menu_sort) {
            if (historyFragment != null) {
                // An option's index is its checked position, so the fragment's current sortMode is
                // used directly as the preselected item.
                val items = arrayOf<CharSequence>("Daty", "Numeru PESEL", "Nazwiska")

                // The fragment must be attached, since its activity is force-unwrapped; the
                // listener receives the fragment and the code 2.
                val builder = AlertDialog.Builder(historyFragment!!.activity!!)
                builder.setTitle("Sortuj według..")
                builder.setSingleChoiceItems(items, historyFragment!!.sortMode.toInt(), FragmentDialogClickListener(historyFragment!!, 2))
                builder.show()
            }
        } else if (item.itemId == android.R.id.home) {
            // When the manifest declares a parent activity, this goes up to it; otherwise it falls
            // back to ordinary back navigation.
            val nav = NavUtils.getParentActivityName(this)
            if (nav != null) {
                NavUtils.navigateUpFromSameTask(this)
            } else {
                onBackPressed()
            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }
}
