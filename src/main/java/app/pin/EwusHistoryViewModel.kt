/*
 * Holds the state of an eWUŚ check session: a token with its expiry time, the latest check
 * response and a flag, each exposed read-only through a StateFlow. prefs and authRequest are
 * lateinit and must be assigned before they are read. saveHistory reads authRequest, fills
 * sessionData and publishes its result to sessionFlow.
 */
package app.pin

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.garnebex.AuthenticateRequest
import app.garnebex.AuthenticateResponse
import app.garnebex.CheckResponse
import storage.EwusRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EwusHistoryViewModel(val repository: EwusRepository) : ViewModel() {
    val tokenFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val tokenState: StateFlow<String?> = tokenFlow.asStateFlow()

    var expiresAt: Long = 0

    lateinit var prefs: SharedPreferences

    val sessionFlow: MutableStateFlow<CheckResponse?> = MutableStateFlow(null)
    val sessionState: StateFlow<CheckResponse?> = sessionFlow.asStateFlow()
    var sessionData: AuthenticateResponse? = null

    val blockedFlow: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    val blockedState: StateFlow<Boolean?> = blockedFlow.asStateFlow()

    lateinit var authRequest: AuthenticateRequest

    init {
        // At construction tokenFlow is still null, so this call returns true without changing
        // blockedFlow.
        canRetry()
    }

    // Without a token a retry is always allowed; otherwise only once the token has expired.
    fun canRetry(): Boolean {
        if (tokenFlow.value?.isNotEmpty() == true) {
            // With a token present and expiresAt left at 0, the flag becomes true at once, because
            // any current time is at least 0.
            blockedFlow.value = System.currentTimeMillis() >= expiresAt
            return blockedFlow.value!!
        }
        return true
    }
}
