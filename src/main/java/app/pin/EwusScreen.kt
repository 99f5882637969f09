package app.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import app.garnebex.AuthenticateRequest
import app.garnebex.CheckResponse
import app.secure.prefs.EncryptedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.mp.empendium.R
import pl.mp.library.ewus.ui.EwusHistoryActivity
import pl.mp.library.appbase.custom.Analytics
import validation.PeselValidator
import java.util.concurrent.TimeUnit

/** The view model of the Compose check (Koin, per activity). */
fun ewusViewModel(activity: ComponentActivity): EwusHistoryViewModel = activity.getViewModel()

/** The Compose check's content (EwusActivityContent kinds 0 and 1): the theme around [EwusEntry]. */
fun setEwusContent(activity: ComponentActivity, viewModel: EwusHistoryViewModel) = activity.setContent {
    MaterialTheme { EwusEntry(viewModel) }
}

/** Setup first (no branch or login yet), then the lock (no unlocked token or it expired), then the check. */
fun startState(viewModel: EwusHistoryViewModel): ScreenState {
    val prefs = viewModel.prefs
    if (prefs.getBoolean("firstEwusRun", true)) return ScreenState.SetupRequired
    if (prefs.getString("ewusOWPref", "").isNullOrEmpty() || prefs.getString("ewusLoginPref", "").isNullOrEmpty()) {
        return ScreenState.SetupRequired
    }
    return if (viewModel.canRetry()) ScreenState.Locked else ScreenState.Content
}

/**
 * The PIN lock (PasswordCheckAction kind 0): the PIN, or the password, must open the stored NFZ
 * password; it is then kept as the token for ewusPassDurationPref hours.
 */
fun unlock(viewModel: EwusHistoryViewModel, context: Context, entered: String): Boolean {
    try {
        EncryptedPrefs(context, entered).getString("pwd")
    } catch (e: RuntimeException) {
        return false
    }
    viewModel.tokenFlow.compareAndSet(null, entered)
    val hours = viewModel.prefs.getString("ewusPassDurationPref", "8")!!.toInt()
    viewModel.expiresAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(hours.toLong())
    return true
}

/**
 * Sends the check (ActionTask kind 1, EwusCheckJob): the login data from the settings, the password
 * and MFA secret from the store the token opens; a refused login shows as an error result.
 */
fun submitCheck(viewModel: EwusHistoryViewModel, context: Context, pesel: String) {
    viewModel.sessionFlow.value = null
    val prefs = viewModel.prefs
    val store = EncryptedPrefs(context, viewModel.tokenFlow.value.orEmpty())
    viewModel.authRequest = AuthenticateRequest(
        prefs.getString("ewusOWPref", ""), prefs.getString("ewusTypePref", "LEK"),
        prefs.getString("ewusSwiadIdentPref", ""), prefs.getString("ewusLoginPref", ""),
        store.getString("pwd"), null,
    )
    viewModel.authRequest.useMfaCode(store.getString("mfa"))
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        saveHistory(viewModel, pesel, context.applicationContext)
        if ((viewModel.sessionData?.LoginResult ?: 0) == 0) {
            viewModel.sessionFlow.value = CheckResponse(CheckStatus = "-99", FaultCode = viewModel.sessionData?.FaultCode)
        }
    }
    Analytics.log(context, "ewus_check", Bundle().apply { putString("app_module", "ewus") })
}

/** The result's message and its colour, as the Views check shows them. */
fun statusText(context: Context, result: CheckResponse): Pair<String, Color> = when (result.CheckStatus) {
    "-99" -> "B\u0142\u0105d: " + result.FaultCode + "\r\nSprawd\u017a swoje po\u0142\u0105czenie internetowe i ustawienia aplikacji" to Color(-12566464)
    "-1" -> "Podany numer PESEL jest nieaktualny" to Color(-10978)
    "0" -> "Brak danych o ubezpieczeniu" to Color(context.getColor(R.color.ewus_yellow))
    else -> if (result.StatusUbezp == "0") {
        "${result.Name} ${result.Surname}\r\nPACJENT NIEUBEZPIECZONY" to Color(context.getColor(R.color.ewus_red))
    } else {
        val marking = if (result.ReceiptType.isNullOrEmpty()) "" else "\r\nOznaczenie: " + result.ReceiptType
        "${result.Name} ${result.Surname}\r\nPACJENT UBEZPIECZONY$marking" to Color(context.getColor(R.color.ewus_green))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EwusEntry(viewModel: EwusHistoryViewModel) {
    val context = LocalContext.current
    var screen by remember { mutableStateOf<ScreenState?>(null) }
    LaunchedEffect(true) { screen = startState(viewModel) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && screen == ScreenState.SetupRequired) screen = startState(viewModel)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val openSettings = { context.startActivity(Intent("pl.mp.empendium.preferences.PreferencesEwus").setPackage(context.packageName)) }
    Scaffold(topBar = {
        TopAppBar(title = { Text(context.getString(R.string.ewus)) }, actions = {
            TextButton(onClick = { context.startActivity(Intent(context, EwusHistoryActivity::class.java)) }) {
                Text(context.getString(R.string.history))
            }
            TextButton(onClick = openSettings) {
                Text(context.getString(R.string.settings))
            }
        })
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (screen) {
                ScreenState.SetupRequired -> {
                    Button(onClick = openSettings) {
                        Text(context.getString(R.string.settings))
                    }
                    LaunchedEffect(true) { viewModel.prefs.edit().putBoolean("firstEwusRun", false).apply() }
                }
                ScreenState.Locked -> ConfirmDialog(viewModel, onCancel = { (context as? ComponentActivity)?.finish() }) {
                    screen = ScreenState.Content
                }
                ScreenState.Content -> CheckContent(viewModel)
                null -> {}
            }
        }
    }
}

/** The lock's dialog: the PIN (or password) that opens the stored credentials. */
@Composable
fun ConfirmDialog(viewModel: EwusHistoryViewModel, onCancel: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    var entered by remember { mutableStateOf("") }
    var wrong by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(context.getString(R.string.enter_pin)) },
        text = {
            OutlinedTextField(entered, { entered = it; wrong = false }, label = { Text(context.getString(R.string.pin)) },
                visualTransformation = PasswordVisualTransformation(), isError = wrong,
                supportingText = { if (wrong) Text(context.getString(R.string.wrong_pin)) })
        },
        confirmButton = {
            TextButton(onClick = { if (unlock(viewModel, context, entered)) onDone() else wrong = true }) { Text(context.getString(android.R.string.ok)) }
        },
    )
}

/** The PESEL typed on the pad, checked as it grows (PhoneValidator), sent on submit, and the result. */
@Composable
fun CheckContent(viewModel: EwusHistoryViewModel) {
    val context = LocalContext.current
    var pesel by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var sending by remember { mutableStateOf(false) }
    val result by viewModel.sessionState.collectAsState()
    fun validate() {
        error = when {
            pesel.isEmpty() -> null
            pesel.length != 11 -> "Niepoprawna d\u0142ugo\u015b\u0107"
            !PeselValidator.isValid(pesel) -> "Numer niepoprawny"
            else -> null
        }
    }
    val shown = result
    if (shown != null) {
        val (text, colour) = statusText(context, shown)
        Text(text, color = colour, style = MaterialTheme.typography.titleMedium)
    } else if (sending) {
        Text("Wysy\u0142anie danych...")
    }
    OutlinedTextField(pesel, {}, readOnly = true, label = { Text("PESEL") }, isError = error != null,
        supportingText = { error?.let { Text(it) } }, modifier = Modifier.fillMaxWidth())
    PinPad(
        onDigit = { if (pesel.length < 11) pesel += it; validate() },
        onDelete = { pesel = pesel.dropLast(1); validate() },
        onSubmit = {
            if (PeselValidator.isValid(pesel)) {
                sending = true
                submitCheck(viewModel, context, pesel)
            } else {
                error = "Niepoprawna d\u0142ugo\u015b\u0107 lub suma kontrolna numeru PESEL pacjenta"
            }
        },
    )
}

/** The on-screen keys: digits, delete and send. */
@Composable
fun PinPad(onDigit: (String) -> Unit, onDelete: () -> Unit, onSubmit: () -> Unit) {
    val rows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("Usu\u0144", "0", "Sprawd\u017a"))
    rows.forEach { row ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            row.forEach { key ->
                TextButton(onClick = {
                    when (key) {
                        "Usu\u0144" -> onDelete()
                        "Sprawd\u017a" -> onSubmit()
                        else -> onDigit(key)
                    }
                }) { Text(key) }
            }
        }
    }
}
