/*
 * Picks what a data screen shows from its ScreenUiState: a spinner while loading, the caller's
 * content on success, and a text message on error or when there is no data. Only the Success
 * branch calls content.
 */
package pl.mp.library.appbase.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.mp.library.appbase.R

/**
 * The fillMaxSize default is lost when a caller passes its own modifier, unless that modifier
 * includes it too.
 */
@Composable
fun MpDataScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    state: ScreenUiState<*>,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is ScreenUiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    MpSpinner()
                }
            }
            is ScreenUiState.Success -> {
                // content takes no parameters, so the success data must reach it through the
                // caller's own state.
                content()
            }
            is ScreenUiState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The message is shown after a fixed "Error: " label that is not taken from
                    // string resources.
                    Text(text = "Error: ${state.message}")
                }
            }
            is ScreenUiState.Empty -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The Empty text comes from the library's R.string.empty resource, so it
                    // follows the device locale.
                    Text(text = stringResource(R.string.empty))
                }
            }
        }
    }
}
