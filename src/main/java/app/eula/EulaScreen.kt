package app.eula

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import dialog.EulaDialog
import kotlinx.coroutines.flow.map
import pl.mp.empendium.R
import pl.mp.empendium.gabinet.GabinetActivity
import pl.mp.library.appbase.compose.ActionItem
import pl.mp.library.appbase.compose.theme.MpAppTheme

/**
 * The office menu in the app theme, behind the EULA dialog: the dialog shows until the EULA is
 * accepted (the DataStore flag), or again when requested from the menu.
 */
@Composable
fun EulaScreen(activity: GabinetActivity) {
    MpAppTheme {
        val context = LocalContext.current
        // The initial value is TRUE, so the dialog does not flash open before the stored
        // preference loads.
        val accepted by remember(context) {
            context.dataStore.data.map { it[EulaPreferences.EULA_ACCEPTED_KEY] ?: false }
        }.collectAsState(true)
        // Starts FALSE, so the dialog opens on its own only while the EULA is unaccepted.
        var eulaShown by remember { mutableStateOf(false) }
        if (!accepted || eulaShown) {
            // Lines are joined with "\n", so a trailing newline is always added.
            val html = activity.assets.open("eula.html").bufferedReader().useLines { lines ->
                lines.joinToString("") { it + "\n" }
            }
            val accept = remember(activity) { GabinetMenuAction(activity, 0) }
            // Accepting again leaves the stored flag unchanged, so the dialog that the menu opened
            // is closed here.
            EulaDialog(html, { eulaShown = false; accept() }, remember(activity) { GabinetMenuAction(activity, 1) })
        }
        val title = stringResource(R.string.eula_title)
        ActionList(
            remember(activity) { GabinetMenuAction(activity, 2) },
            remember(activity) { GabinetMenuAction(activity, 3) },
            remember(activity) { GabinetMenuAction(activity, 4) },
            remember(activity) { GabinetMenuAction(activity, 5) },
            listOf(ActionItem(title, null, false) { eulaShown = true })
        )
    }
}
