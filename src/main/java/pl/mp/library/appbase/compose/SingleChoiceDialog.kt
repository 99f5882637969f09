/*
 * Shows a modal dialog that lists the entries as radio rows and reports the chosen key only when
 * the confirm button is pressed. SingleChoiceAlertDialog owns selectedKey and passes it down with
 * a setter to entryList, which marks the matching row. It also passes selectedKey to
 * confirmButtonContent, which stays disabled until a key is chosen and then calls the callback
 * before dismissing. The dismiss button only calls onDismissRequest.
 */
package pl.mp.library.appbase.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.mp.library.appbase.R

/**
 * Dialog with a single choice of the items passed in [entries]. The items are shown in the
 * iteration order of the map.
 */
@Composable
fun SingleChoiceAlertDialog(
    title: String,
    entries: Map<String, String>,
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: (String) -> Unit,
) {
    // Starts as null so nothing is preselected; remember keeps the choice across recompositions
    // only while this dialog stays in composition.
    var selectedKey by remember { mutableStateOf<String?>(null) }
    val updateSelection: (String) -> Unit = { selectedKey = it }

    AlertDialog(
        title = { titleText(title) },
        text = { entryList(entries, selectedKey, updateSelection) },
        onDismissRequest = onDismissRequest,
        confirmButton = { confirmButtonContent(onConfirmButtonClick, onDismissRequest, selectedKey) },
        dismissButton = { dismissButtonContent(onDismissRequest) },
    )
}

@Composable
private fun titleText(title: String) = Text(text = title)

@Composable
private fun entryList(
    entries: Map<String, String>,
    selectedKey: String?,
    onEntrySelected: (String) -> Unit,
) = Column {
    // Keys are what the confirm callback receives and values are only the labels shown, so two
    // rows with the same label are still told apart by key; map keys are unique, so at most one
    // row is marked selected.
    entries.forEach { entry ->
        val text = entry.value
        val key = entry.key
        // The whole row and its radio button call the same setter with the same key, so tapping
        // the label selects the entry too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onEntrySelected(key) }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = (key == selectedKey),
                onClick = { onEntrySelected(key) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
            )
        }
    }
}

@Composable
private fun confirmButtonContent(
    callback: (String) -> Unit,
    onDismissRequest: () -> Unit,
    selectedKey: String?,
) = TextButton(
    onClick = {
        selectedKey?.let(callback)
        onDismissRequest()
    },
    enabled = selectedKey != null,
) {
    Text(text = stringResource(R.string.choose))
}

@Composable
private fun dismissButtonContent(
    dismissRequest: () -> Unit,
) = TextButton(
    onClick = {
        dismissRequest()
    }
) {
    Text(text = stringResource(R.string.dismiss))
}
