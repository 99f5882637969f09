/*
 * Reads and writes feature flags in the shared preferences DataStore, blocking the calling thread
 * until each read or edit completes.
 */
package pl.mp.library.appbase.features.features

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class RuntimeFeatureFlagProvider(path: String) : FeatureFlagProvider {

    /**
     * Every instance shares one singleton store, so only the path given to the first getInstance
     * call is used.
     */
    private val featureDataStore = FeatureDataStore.getInstance { path }.dataStore

    override val priority: Int = MEDIUM_PRIORITY

    override fun hasFeature(feature: Feature): Boolean {
        // Claims every feature, including ones never written to the store.
        return true
    }

    @Throws(InterruptedException::class)
    override fun isFeatureEnabled(feature: Feature): Boolean {
        val key = booleanPreferencesKey(feature.key)
        val preferences = runBlocking(EmptyCoroutineContext) {
            featureDataStore.data.first()
        }
        // A key never set reads as false, not as feature.defaultValue.
        return preferences?.get(key) ?: false
    }

    @Throws(InterruptedException::class)
    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        val key = booleanPreferencesKey(feature.key)
        runBlocking {
            featureDataStore.edit {
                it[key] = enabled
            }
        }
    }

}
