/*
 * Shows one centred text button filling the screen; pressing it calls onClose, which
 * DismissClickListener passes as itself so that TempActivity finishes.
 */
package app.icd

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The temporary debug screen of TempActivity: one action that closes it. */
@Composable
fun TempScreen(onClose: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        TextButton(onClick = onClose) {
            Text("Temp")
        }
    }
}
