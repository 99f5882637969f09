/*
 * Builds the debug menu in Compose. JvmName gives Java callers these functions on the class
 * DebugScreens. debugScreenContent returns a composable lambda that wraps ShowHeaderList in the
 * Material theme and a full-size surface, passing it two toolbar actions. ShowHeaderList lays out
 * a scaffold whose top bar shows the debug title, a back arrow and the actions. The body hosts
 * DebugSettingsFragment inside the scaffold's padding.
 */
@file:JvmName("DebugScreens")

package app.debugmenu

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.compose.AndroidFragment
import pl.mp.empendium.R
import pl.mp.empendium.preferences.DebugActivity
import pl.mp.library.appbase.compose.ActionItem
import pl.mp.library.appbase.compose.ActionsRow
import pl.mp.library.appbase.compose.MpAppToolbar

/**
 * The debug menu's content (the kinds of DebugScreenContent): the theme, a surface, and the header
 * list whose toolbar menu holds "Compose UI" and "Temp".
 */
fun debugScreenContent(activity: DebugActivity): @Composable () -> Unit = {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            ShowHeaderList(
                listOf(
                    ActionItem("Compose UI", null, false) { OpenActivityAction(activity, 0).invoke() },
                    ActionItem("Temp", null, false) { OpenActivityAction(activity, 1).invoke() },
                ),
            )
        }
    }
}

/**
 * A toolbar whose back arrow finishes the screen and whose actions are the given items, a snackbar
 * host, and the debug settings (DebugSettingsFragment, hosted as an AndroidFragment) below.
 */
@Composable
fun ShowHeaderList(list: List<ActionItem>) {
    val context = LocalContext.current
    // Remembered, so the same host state survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            MpAppToolbar(
                title = { Text(stringResource(R.string.debug)) },
                onNavigate = { (context as Activity).finish() },
            ) { ActionsRow(list) }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        AndroidFragment<DebugSettingsFragment>(Modifier.padding(padding))
    }
}
