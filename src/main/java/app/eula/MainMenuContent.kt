/*
 * Builds the office menu body as a BoxScope extension, so it can only be called inside a Box, as
 * ActionList does. Each MpMenuBigItem takes its title, accent color and subtitle from resources. A
 * click goes straight to the callback passed for that item, so this code holds no state and does
 * no navigation itself.
 */
package app.eula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.mp.empendium.R
import pl.mp.library.appbase.compose.MpMenuBigItem

/**
 * Three large menu items (ICD-9, ICD-10, EWUS) stacked in a column that fills the box, each item
 * calling its own click callback.
 */
@Composable
fun BoxScope.MainMenuContent(onIcd9Click: () -> Unit, onIcd10Click: () -> Unit, onEwusClick: () -> Unit) {
    // Fills the box and adds 16 of padding; the items are spaced 8 apart.
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The order of these calls is the on-screen order, top first.
        MpMenuBigItem(stringResource(R.string.icd9_name), colorResource(R.color.icd9), onIcd9Click, subtitle = stringResource(R.string.icd9_descr))
        MpMenuBigItem(stringResource(R.string.icd10), colorResource(R.color.icd10), onIcd10Click, subtitle = stringResource(R.string.icd10_descr))
        // This item uses the app_consulting color rather than a color of its own.
        MpMenuBigItem(stringResource(R.string.ewus), colorResource(R.color.app_consulting), onEwusClick, subtitle = stringResource(R.string.ewus_descr))
    }
}
