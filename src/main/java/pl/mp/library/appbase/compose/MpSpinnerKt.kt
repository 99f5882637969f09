/*
 * Shows an indeterminate circular progress indicator with a 3dp stroke, colored by the caller or,
 * by default, the theme's secondary color.
 */
package pl.mp.library.appbase.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MpSpinner(backgroundColor: Color = MaterialTheme.colorScheme.secondary) {
    CircularProgressIndicator(
        color = backgroundColor,
        strokeWidth = 3.dp
    )
}
