/*
 * Declares the "eula" preferences DataStore on Context, plus a helper that writes the
 * EULA-accepted flag as true.
 */
@file:JvmName("EulaDataStore")

package app.eula

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The preferences store of the office menu's EULA flag (EulaPreferences.EULA_ACCEPTED_KEY). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "eula")

/** Accepting the EULA stores its flag, in the activity's lifecycle scope. */
fun acceptEula(activity: ComponentActivity) {
    // Launched in the activity's lifecycle scope, so the write is cancelled if the activity is
    // destroyed before it finishes.
    activity.lifecycleScope.launch {
        // Goes through the application context, so the write reaches the same store whichever
        // activity calls it.
        activity.applicationContext.dataStore.edit { it[EulaPreferences.EULA_ACCEPTED_KEY] = true }
    }
}
