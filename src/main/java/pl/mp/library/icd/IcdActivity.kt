/*
 * Hosts the ICD browser for one database picked by the "name" intent extra. It points IcdDatabase
 * at that name, drops any open instance, and tints the toolbar and background for that database.
 * Moving between codes happens in the fragment_container nav host, and both up and back unwind it
 * before the activity closes. The toolbar search box runs a prefix full-text query on each
 * keystroke and feeds the rows to a cursor adapter. Tapping a suggestion opens that row's docid as
 * the parentId of a code screen, and the refresh item closes the database and starts a new
 * download behind a DownloadFragment.
 */
package pl.mp.library.icd

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.icd.checkDatabase
import app.icd.downloadDatabase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.custom.changeToolbarColor
import pl.mp.library.appbase.network.DownloadFragment
import pl.mp.library.icd.room.IcdDatabase

class IcdActivity : BaseActivity(), SearchView.OnQueryTextListener,
    SearchView.OnSuggestionListener {

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Assigned in onCreateOptionsMenu; the query and suggestion callbacks that read it only fire
     * through the listeners registered there.
     */
    private lateinit var searchView: SearchView

    // Logger from Koin, tagged with this class name
    private val logger: Logger
        get() = GlobalContext.get().get<Logger>().withTag(IcdActivity::class.simpleName ?: "Unknown")

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icd)
        applyEdgeToEdgeInsets()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The extra picks which ICD database to show; a missing or empty value makes the activity
        // finish.
        val icdName = intent?.getStringExtra("name")
        if (icdName == null || icdName.isEmpty()) {
            GlobalContext.get().get<Logger>().e("No ICD name")
            finish()
        } else {
            logger.i("Started as $icdName")
            // The instance still open under an earlier name is closed and dropped after the name
            // is set, so it is not reused for the new database.
            IcdDatabase.databaseName = icdName
            IcdDatabase.instance?.close()
            IcdDatabase.instance = null

            // Only the exact name "icd10" gets the ICD-10 colour; every other name, for example
            // "icd9", gets the ICD-9 one.
            val color = getColor(
                if (IcdDatabase.databaseName == "icd10") R.color.icd10
                else R.color.icd9
            )
            changeToolbarColor(color)
            findViewById<View>(android.R.id.content).setBackgroundColor(color)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Offer the download when the selected database is not on the device yet, else show it
        lifecycleScope.launch {
            checkDatabase()
        }
    }

    fun refreshData() {
        // Release the open database before a new copy is downloaded
        lifecycleScope.launch {
            IcdDatabase.instance?.close()
            IcdDatabase.instance = null
            downloadDatabase()
        }
        // The DownloadFragment is added over the container at once, tagged "download", while the
        // download coroutine is still running.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, DownloadFragment(), "download").commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        logger.d("createOptionsMenu")
        menuInflater.inflate(R.menu.icd_menu, menu)

        val item = menu.findItem(R.id.menu_search)
        val customView = item.actionView
        searchView = customView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.setOnSuggestionListener(this)
        // The column names match the aliases in the suggestion query, so suggest_text_1 (the code)
        // goes to text1 and suggest_text_2 (the name) goes to text2. The adapter has no cursor
        // until the first query returns.
        searchView.suggestionsAdapter = SimpleCursorAdapter(
            this, android.R.layout.simple_list_item_2, null,
            arrayOf("suggest_text_1", "suggest_text_2"), intArrayOf(android.R.id.text1, android.R.id.text2), 0
        )

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView; suggestions come from text
        // changes instead.
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Refresh the search suggestions for the typed text
        lifecycleScope.launch {
            val cursor = withContext(Dispatchers.IO) {
                // The trailing star makes the FTS MATCH a prefix search, so "A0" also matches
                // "A01". A null query becomes the bare pattern "*". Counting runs the query, so text
                // that is no valid MATCH expression gives no suggestions instead of a crash.
                try {
                    // docid is aliased to _id because CursorAdapter needs an _id column;
                    // onSuggestionClick reads it back as the entry id.
                    IcdDatabase.getInstance(this@IcdActivity).icdDao().db.query(
                        "SELECT docid AS _id, code AS suggest_text_1, name AS suggest_text_2, matchinfo(icd_fts, 'pcnalx') FROM icd_fts WHERE icd_fts MATCH ?",
                        arrayOf("${query.orEmpty()}*")
                    ).also { it.count }
                } catch (e: SQLiteException) {
                    null
                }
            }
            // This is back on the main thread of lifecycleScope. changeCursor closes the previous
            // cursor, and a null cursor empties the list.
            searchView.suggestionsAdapter?.changeCursor(cursor)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_refresh -> {
                // After starting the refresh, the item still falls through to super, whose result
                // is returned.
                refreshData()
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.fragment_container)
        // navigateUp fails at the start destination, so up there closes the activity; up is
        // reported as handled in every case.
        if (!navController.navigateUp()) {
            finish()
        }
        return true
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.fragment_container)
        // At the start destination, the default back handling takes over.
        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }

    override fun onSuggestionSelect(position: Int): Boolean {
        // Returning false lets SearchView apply its default handling when a suggestion is
        // highlighted.
        return false
    }

    override fun onSuggestionClick(position: Int): Boolean {
        val adapter: CursorAdapter? = searchView.suggestionsAdapter
        // The item at position is the suggestion cursor moved to that row.
        val cursor = adapter?.getItem(position) as Cursor
        val selection = cursor.getInt(cursor.getColumnIndex("_id"))
        logger.i("Navigatge to ICD with id: $selection")

        val navController = findNavController(R.id.fragment_container)
        val bundle = Bundle()
        // The row's docid becomes parentId and the code is left empty, so the self action reopens
        // the code screen at that entry.
        bundle.putInt("parentId", selection)
        bundle.putString("code", "")
        navController.navigate(R.id.action_codeFragment_self, bundle)
        // Returning true keeps SearchView from its own handling of the click.
        return true
    }
}
