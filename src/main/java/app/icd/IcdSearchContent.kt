/*
 * Draws the ICD search screen from an IcdRepository. SearchContent collects detailText and hands
 * SearchScreenWithCollapsibleBar the repository's query and suggestion flows, two remembered
 * IcdCallbacks and a body that lists the open entry and its children. Tapping a child calls
 * select, which loads that child into detailText, so the list recomposes with the child's own
 * children. CodeRow draws both suggestions and children. EntryHeader keeps the favourite star in
 * local state and refreshes it from the entry after each toggle.
 */
package app.icd

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.database.queries.IcdEntry
import pl.mp.empendium.R
import pl.mp.library.appbase.compose.MpDataScreen
import pl.mp.library.appbase.compose.ScreenUiState
import pl.mp.library.appbase.compose.SearchScreenWithCollapsibleBar

object IcdSearchContent {
    /**
     * The search screen of an ICD classification: the typed query with its suggestions (a
     * suggestion opens its entry) over the open entry and its children.
     */
    @Composable
    fun SearchContent(repository: IcdRepository, goBack: () -> Unit) {
        val detailState by repository.detailText.collectAsState()
        // Title and subtitle are resolved from the same ICD type, so both show the same name.
        val title = stringResource(
            when (repository.config.type) {
                IcdType.ICD9 -> R.string.icd9_name
                IcdType.ICD10 -> R.string.icd10_name
                IcdType.ICD11 -> R.string.none
            }
        )
        SearchScreenWithCollapsibleBar(
            goBack,
            title,
            title,
            repository.filteredData,
            remember(repository) { IcdCallbacks(repository, 0) },
            repository.autoCompleteSuggestions,
            remember(repository) { IcdCallbacks(repository, 1) },
            { entry -> CodeRow(entry) }
        ) { listState ->
            MpDataScreen(Modifier.fillMaxSize(), detailState) {
                val entry = (detailState as ScreenUiState.Success<IcdEntry>).data
                LazyColumn(Modifier.fillMaxSize(), listState) {
                    // An id of 0 gets no header row, only its children.
                    if (entry.id != 0) item(key = "header") { EntryHeader(entry) }
                    // Keys must be unique within the list: two children with the same id make
                    // LazyColumn throw, while unique ids let rows keep their state when the list
                    // changes.
                    items(entry.children, key = { it.id }) { child ->
                        Column(Modifier.fillMaxWidth().clickable { repository.select(child.id) }) {
                            CodeRow(child)
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    }

    /** An entry as a row: its code over its name. */
    @Composable
    fun CodeRow(entry: IcdEntry) {
        Column(Modifier.padding(16.dp)) {
            // An entry with an empty code shows only its name.
            if (entry.code.isNotEmpty()) Text(entry.code, fontWeight = FontWeight.Bold)
            Text(entry.name, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** The open entry: its code, name and description, and its favourite star. */
    @Composable
    fun EntryHeader(entry: IcdEntry) {
        // Keyed on the id, so opening another entry rereads isFav, while recompositions for the
        // same entry keep the local value.
        var fav by remember(entry.id) { mutableStateOf(entry.isFav()) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f).padding(16.dp)) {
                Text(entry.code, style = MaterialTheme.typography.headlineSmall)
                Text(entry.name, style = MaterialTheme.typography.titleMedium)
                val description = entry.description()
                // A blank description, such as only spaces, adds neither the text nor its 8 dp
                // gap.
                if (description.isNotBlank()) Text(description, Modifier.padding(top = 8.dp))
            }
            // After the toggle the star reads isFav back instead of flipping fav, so it shows
            // whatever the entry reports.
            IconButton(onClick = {
                entry.changeFavState()
                fav = entry.isFav()
            }) {
                Icon(
                    Icons.Filled.Star,
                    contentDescription = stringResource(R.string.favourite),
                    tint = if (fav) colorResource(R.color.app_fav) else MaterialTheme.colorScheme.outline
                )
            }
        }
        HorizontalDivider()
    }
}
