/*
 * Publishes Loading, then runs lookupEntry on the IO dispatcher. It then publishes Success, Empty
 * for a null entry, or Error with the exception message.
 */
package app.icd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.mp.library.appbase.compose.ScreenUiState

internal suspend fun IcdRepository.loadEntry(id: Int) {
    _uiState.value = ScreenUiState.Loading
    _uiState.value = try {
        val entry = withContext(Dispatchers.IO) { lookupEntry(id) }

        if (entry != null) {
            ScreenUiState.Success(entry)
        } else {
            ScreenUiState.Empty
        }
    } catch (e: Throwable) {
        ScreenUiState.Error(message = e.message ?: "Unknown error")
    }
}
