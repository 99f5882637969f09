/*
 * Logs in, runs a check for one identifier and records the result when the history preference
 * allows. The result is stored as a database row, inserted on the IO dispatcher, and the raw
 * message is written as a UTF-8 log file. The response is then published to sessionFlow and the
 * session is logged out. authRequest must be set on the view model first.
 */
package app.pin

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.viewModelScope
import app.garnebex.AuthClient
import app.garnebex.BrokerClient
import app.garnebex.CheckRequest
import app.garnebex.CheckResponse
import app.norlavan.EwusEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.buffer
import unnamed.AppStorage

suspend fun saveHistory(viewModel: EwusHistoryViewModel, userId: String, appContext: Context) {
    viewModel.sessionData = AuthClient.login(viewModel.authRequest)
    // Elvis binds tighter than >, so a null response or null LoginResult counts as 0, and only a
    // positive result proceeds.
    if (viewModel.sessionData?.LoginResult ?: 0 > 0) {
        val result = BrokerClient.checkCwu(CheckRequest(viewModel.sessionData!!.Session!!, viewModel.sessionData!!.Auth!!, userId))

        result.Pesel = userId
        // A zero Timestamp is replaced by the current time for the database row only; the file
        // name below still uses the raw value, ending in _0.log.
        val date = if (result.Timestamp == 0L) System.currentTimeMillis() else result.Timestamp

        val showHistory: Boolean = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("ewusHistoryPref", true)
        // The preference defaults to true when unset, and a CheckStatus of "-99" is never stored
        // or written.
        if (showHistory && !result.CheckStatus.equals("-99"))
        {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.repository.insert(EwusEntry(
                    null,
                    result.Ident,
                    result.Name,
                    result.Surname,
                    result.Pesel,
                    result.ReceiptType,
                    result.CheckStatus?.toInt(),
                    result.StatusUbezp?.toInt(),
                    date))
            }
            val fileName = result.Pesel + "_" + result.Timestamp + ".log"
            val inputString = result.WholeMessage.orEmpty()
            AppStorage.appContext = appContext.applicationContext
            AppStorage.subDir = "ewuslogs"

            val logDir = AppStorage.store
            AppStorage.fileSystem.createDirectories(logDir)
            AppStorage.fileSystem
                .sink(logDir.resolve(fileName))
                .buffer()
                .use { it.writeUtf8(inputString)}
        }
        // compareAndSet retries until the swap succeeds, replacing whatever value is current with
        // result.
        var value: CheckResponse?
        do {
            value = viewModel.sessionFlow.value
        } while (!viewModel.sessionFlow.compareAndSet(value, result))

        AuthClient.logout(viewModel.sessionData!!)
    }
}
