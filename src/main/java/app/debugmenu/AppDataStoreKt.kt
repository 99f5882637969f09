/*
 * Exposes the app's Preferences DataStore as a Context extension and shows its current contents in
 * a Compose list: the store's data flow is passed to MappedFlow, collected as state, and handed
 * with the store to the list content builder.
 */
package app.debugmenu

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.eula.MappedFlow
import app.compose.screen.LambdaDispatcher

/**
 * The delegate gives one store per process for this file name, because opening two DataStores on
 * the same file is an error.
 */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_settings")

@Composable
fun DataStoreContent() {
    val context = LocalContext.current

    val dataStore = context.appDataStore

    val data = dataStore.data
    // Until the first emission arrives, the state holds the placeholder "…".
    val preferences = MappedFlow(data, 1).collectAsState("…")

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = LambdaDispatcher(preferences, dataStore),
    )
}
