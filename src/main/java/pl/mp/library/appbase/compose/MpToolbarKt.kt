/*
 * Builds the app's top bar and its action buttons. MpAppToolbar places a back arrow that calls
 * onNavigate, the caller's title and an actions slot on a primary-colored bar whose title,
 * navigation and action icons use onPrimary. ActionsRow is meant to be called inside that slot. It
 * splits ActionItem entries into bar buttons, rendered by MpIconButton, and an overflow menu
 * behind a three-dot button.
 */
package pl.mp.library.appbase.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

@Composable
fun ActionsRow(list: List<ActionItem>) {
    // Both lists keep the input order, so bar buttons and menu entries appear in the order given.
    // An empty list renders nothing.
    val visibleActions = ArrayList<ActionItem>()
    val dropdownActions = ArrayList<ActionItem>()

    for (action in list) {
        if (action.showInBar) {
            visibleActions.add(action)
        } else {
            dropdownActions.add(action)
        }
    }

    for (action in visibleActions) {
        MpIconButton(action)
    }

    // The overflow button exists only when at least one action has showInBar set to false. Because
    // the remembered expanded flag lives inside this branch, it is discarded when the overflow
    // disappears and starts closed when it returns.
    if (dropdownActions.isNotEmpty()) {
        var expanded by remember { mutableStateOf(false) }

        Box {
            IconButton(onClick = { expanded = true }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                for (action in dropdownActions) {
                    // The menu is closed before the action runs, so it collapses whatever the
                    // action then does.
                    DropdownMenuItem(
                        text = { Text(action.title) },
                        onClick = {
                            expanded = false
                            action.onClick()
                        }
                    )
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MpAppToolbar(
    title: @Composable () -> Unit,
    onNavigate: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = onNavigate) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
            actionIconContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

@Composable
fun MpIconButton(item: ActionItem) {
    IconButton(onClick = item.onClick) {
        // An ImageVector is drawn directly and an Int is treated as a drawable resource id; in
        // both cases the title serves as the content description. take(2) returns the whole title
        // when it is shorter than two characters.
        when (val icon = item.icon) {
            is ImageVector -> Icon(imageVector = icon, contentDescription = item.title)
            is Int -> Icon(painter = painterResource(icon), contentDescription = item.title)
            // Without an icon, the first two letters of the title are shown
            else -> Text(item.title.take(2))
        }
    }
}
