/*
 * Lays out the office menu: a scaffold whose toolbar shows the office title, a back action and the
 * given page actions, above MainMenuContent with the three item callbacks. JvmName names the Java
 * class ActionList.
 */
@file:JvmName("ActionList")

package app.eula

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.mp.empendium.R
import pl.mp.library.appbase.compose.ActionItem
import pl.mp.library.appbase.compose.ActionsRow
import pl.mp.library.appbase.compose.MpAppToolbar

/**
 * The office menu's scaffold: the toolbar (title, back, the [pages] actions) over the three menu
 * items.
 */
@Composable
fun ActionList(
    onBack: () -> Unit,
    onIcd9: () -> Unit,
    onIcd10: () -> Unit,
    onEwus: () -> Unit,
    pages: List<ActionItem>
) {
    Scaffold(
        topBar = {
            MpAppToolbar({ Text(stringResource(R.string.title_gabinet)) }, onBack) { ActionsRow(pages) }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Wrapped in a Box because MainMenuContent is a BoxScope extension; the Box also
            // carries the scaffold's padding.
            MainMenuContent(onIcd9, onIcd10, onEwus)
        }
    }
}
