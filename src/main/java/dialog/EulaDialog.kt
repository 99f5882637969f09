/*
 * Compose dialog showing HTML licence text; the choice reaches the caller through onAccept or
 * onDecline.
 */
package dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.window.DialogProperties
import pl.mp.empendium.R

/**
 * The EULA dialog of the office menu: the licence text ([html]) with accept and decline; it can't
 * be dismissed otherwise.
 */
@Composable
fun EulaDialog(html: String, onAccept: () -> Unit, onDecline: () -> Unit) {
    // The dismiss request is empty, and back press and outside taps are off. The dialog therefore
    // stays for as long as it is composed, so the caller's accept and decline handlers must change
    // the state that shows it.
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { Text(stringResource(R.string.eula_title)) },
        text = { Text(AnnotatedString.fromHtml(html), Modifier.verticalScroll(rememberScrollState())) },
        confirmButton = { TextButton(onClick = onAccept) { Text(stringResource(R.string.accept)) } },
        dismissButton = { TextButton(onClick = onDecline) { Text(stringResource(R.string.decline)) } }
    )
}
