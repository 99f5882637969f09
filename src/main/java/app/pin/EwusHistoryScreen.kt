/*
 * Builds the check history screen around a CacheRepository view model. setHistoryContent prepares
 * AppStorage's log folder and sets the Compose content. collectHistory copies every emission of
 * the repository's stored entries into sortFlowState and sorts them with the default key.
 * applySorting writes the sorted list into filterState. EwusHistory draws what it collects from
 * filterFlow and opens SortDialog, whose pick calls applySorting again. Every emission is sorted
 * with the default key, so a new or changed entry resets a chosen sort to newest first.
 */
package app.pin

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.norlavan.EwusEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.mp.empendium.R
import pl.mp.library.appbase.Utils
import pl.mp.library.ewus.ui.EwusHistoryActivity
import unnamed.AppStorage

/** The history's view model (Koin, per activity). */
fun historyViewModel(activity: ComponentActivity): CacheRepository = activity.getViewModel()

/**
 * The stored checks, as they change in EwusDb, go to sortFlowState and, sorted by check date, to
 * filterState (the list shown).
 */
fun collectHistory(viewModel: CacheRepository) {
    // Runs on Dispatchers.Default so sorting stays off the main thread, and collects until the
    // view model's scope is cancelled; each call starts one more collector.
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        viewModel.repository.getAll().collect { entries ->
            viewModel.sortFlowState.value = entries
            // "sort_default" matches no named branch, so it falls to newest first.
            applySorting(viewModel, "sort_default")
        }
    }
}

/** Sorts the stored checks by a key of SORT_OPTIONS: newest first, by PESEL or by surname. */
@Suppress("UNCHECKED_CAST")
fun applySorting(viewModel: CacheRepository, key: String) {
    val entries = viewModel.sortFlowState.value as List<EwusEntry>
    // sortedBy and sortedByDescending are stable, so equal PESELs or surnames keep their earlier
    // order; under sortedByDescending a null check_date sorts last.
    viewModel.filterState.value = when (key) {
        "sort_pesel" -> entries.sortedBy { it.pesel }
        "sort_surname" -> entries.sortedBy { it.surname }
        else -> entries.sortedByDescending { it.check_date }
    }
}

/** The history screen's content (EwusHistoryContent); the logs' store is set for the export. */
fun setHistoryContent(activity: EwusHistoryActivity, viewModel: CacheRepository) {
    // The context and sub-folder are set before the folder at AppStorage.store is created, and all
    // of it happens before setContent, so everything is in place before any export can be pressed.
    AppStorage.appContext = activity.applicationContext
    AppStorage.subDir = "ewuslogs"
    AppStorage.fileSystem.createDirectories(AppStorage.store)
    activity.setContent { MaterialTheme { EwusHistory(activity, viewModel) } }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("UNCHECKED_CAST")
fun EwusHistory(activity: EwusHistoryActivity, viewModel: CacheRepository) {
    val entries by viewModel.filterFlow.collectAsState()
    // Plain remember, so an open dialog closes again after the activity is recreated.
    var sorting by remember { mutableStateOf(false) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(activity.getString(R.string.history)) },
            navigationIcon = { TextButton(onClick = ExportLogsAction(activity, 0)) { Text("\u2190") } },
            actions = {
                TextButton(onClick = ExportLogsAction(activity, 1)) { Text(activity.getString(R.string.export_and_send)) }
                TextButton(onClick = { sorting = true }) { Text(activity.getString(R.string.sort_by)) }
            },
        )
    }) { padding ->
        val list = entries as List<EwusEntry>
        // An empty list shows the centred message instead of the LazyColumn.
        if (list.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { Text("Brak wpis\u00f3w w historii") }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
                // No item keys are given, so rows are tracked by position and a re-sort redraws
                // them in place.
                items(list) { HistoryItem(it) }
            }
        }
    }
    if (sorting) {
        // A pick first closes the dialog and then sorts; dismissing only closes it.
        SortDialog(activity, onDismiss = { sorting = false }) { key ->
            sorting = false
            applySorting(viewModel, key)
        }
    }
}

/** Sort by: one of SORT_OPTIONS. */
@Composable
@Suppress("UNCHECKED_CAST")
fun SortDialog(context: Context, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(context.getString(R.string.sort_by)) },
        text = {
            Column {
                (CacheRepository.SORT_OPTIONS as Map<String, String>).forEach { (key, label) ->
                    Row(Modifier.fillMaxWidth().clickable { onPick(key) }, verticalAlignment = Alignment.CenterVertically) {
                        // selected is always false, so no option shows as chosen; tapping the row
                        // or the button picks alike.
                        RadioButton(selected = false, onClick = { onPick(key) })
                        Text(label)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Anuluj") } },
    )
}

/** A stored check: its status square (insured, not insured, no data), name, PESEL, operation id, date. */
@Composable
fun HistoryItem(entry: EwusEntry) {
    val context = LocalContext.current
    // 1 gives green, null or -1 gives yellow, and any other value, such as 0 or 2, gives red.
    val colour = when (entry.ubezp_status) {
        1 -> R.color.ewus_green
        null, -1 -> R.color.ewus_yellow
        else -> R.color.ewus_red
    }
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Box(Modifier.size(24.dp).background(Color(context.getColor(colour))))
        Column(Modifier.weight(1f)) {
            Text("${entry.name} ${entry.surname}", fontWeight = FontWeight.Bold, maxLines = 2)
            Text(entry.pesel.toString())
            Text(entry.ident.toString(), fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodySmall)
        }
        // A null check_date is formatted as 0 millis, and each space of the formatted text becomes
        // a line break, stacking its parts in the right-hand column.
        Text(Utils.getDateFromMillis(entry.check_date ?: 0L).replace(" ", "\n"), fontWeight = FontWeight.Medium)
    }
}
