/*
 * Holds the ICD screen's state as flows for Compose to collect. query carries the typed text and
 * is exposed unchanged as filteredData. _uiState holds the entry on show and is read as
 * detailText. autoCompleteSuggestions is derived from query by a full-text search on the IO
 * dispatcher. setState and select launch loadEntry in the view model scope.
 */
package app.icd

import android.database.sqlite.SQLiteException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import app.database.queries.DatabaseHolder
import app.database.queries.IcdEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lookups.DaoLookup
import pl.mp.library.appbase.compose.ScreenUiState

/**
 * The ICD screen's view model (Icd2Activity): the shown entry with its children, the typed query
 * and the full-text suggestions for it, from the database of [config]'s classification.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class IcdRepository(@JvmField val a: DatabaseHolder, @JvmField val config: IcdConfig) : ViewModel() {
    @JvmField
    val query = MutableStateFlow("")

    /** The query as the search bar shows it. */
    @JvmField
    val filteredData: StateFlow<String> = query

    internal val _uiState = MutableStateFlow<ScreenUiState<IcdEntry>>(ScreenUiState.Loading)

    @JvmField
    val detailText: StateFlow<ScreenUiState<IcdEntry>> = _uiState

    @JvmField
    val autoCompleteSuggestions: StateFlow<List<IcdEntry>> = query
        .mapLatest { suggestions(it) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Shows the entry of [id] (0: the top of the tree) with its children. */
    fun setState(id: Int) {
        viewModelScope.launch { loadEntry(id) }
    }

    fun select(id: Int) = setState(id)

    internal fun lookupEntry(id: Int): IcdEntry? = performBlocking(a.db, false, true, DaoLookup(a, id, 1))

    /** The entries whose code or name words start with the query (prefix MATCH of icd_fts). */
    private fun suggestions(text: String): List<IcdEntry> {
        // Blank text, such as a few spaces, gives no suggestions and runs no query.
        if (text.isBlank()) return emptyList()
        val statement = RoomSQLiteQuery.acquire(
            "SELECT docid AS _id, code AS suggest_text_1, name AS suggest_text_2, matchinfo(icd_fts, 'pcnalx') FROM icd_fts WHERE icd_fts MATCH ?",
            1
        )
        // The trailing star makes the term a prefix match, so typing A0 matches any code or name
        // word that starts with A0.
        statement.bindString(1, "$text*")
        return try {
            // use closes the cursor even when reading a row throws.
            a.db.query(statement).use { cursor ->
                List(cursor.count) {
                    cursor.moveToPosition(it)
                    // Indices follow the SELECT order: 0 is the docid, 1 the code, 2 the name.
                    IcdEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2))
                }
            }
        } catch (e: SQLiteException) {
            emptyList()
        }
    }
}
