/*
 * Loading, Error and Empty are typed with Nothing, so, with out T, each fits any ScreenUiState<T>;
 * only Success carries data.
 */
package pl.mp.library.appbase.compose

/**
 * The state of a screen that loads its data: MpDataScreen shows a spinner, the content, the error
 * message or the empty text for it.
 */
sealed class ScreenUiState<out T> {
    object Loading : ScreenUiState<Nothing>()
    data class Success<T>(val data: T) : ScreenUiState<T>()
    data class Error(val message: String) : ScreenUiState<Nothing>()
    object Empty : ScreenUiState<Nothing>()
}
