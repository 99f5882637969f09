package pl.mp.library.appbase.compose

/** The state of a screen's data, as MpDataScreen shows it: loading, the data, none, or an error. */
sealed interface ScreenUiState<out T> {
    data object Loading : ScreenUiState<Nothing>
    data class Success<T>(val data: T) : ScreenUiState<T>
    data object Empty : ScreenUiState<Nothing>
    data class Error(val message: String) : ScreenUiState<Nothing>
}
