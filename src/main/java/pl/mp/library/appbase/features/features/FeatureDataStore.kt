package pl.mp.library.appbase.features.features

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import okio.Path.Companion.toPath

class FeatureDataStore private constructor(producePath: () -> String) {

    private val userDataStore: DataStore<Preferences> by lazy {
        // Created lazily on first access to dataStore, so producePath is not called until then.
        PreferenceDataStoreFactory.createWithPath(
            produceFile = { "${producePath.invoke()}\\prefs\\$FILE_NAME".toPath() }
        )
    }

    // App data store is the Android DataStore
    val dataStore: DataStore<Preferences>
        get() = userDataStore

    companion object {

        const val FILE_NAME = "feature_flags.preferences_pb"

        // Singleton instance of DataStore manager
        @Volatile
        private var instance: FeatureDataStore? = null

        // Synchronized method to ensure only one instance of FeatureDataStore is created
        fun getInstance(producePath: () -> String): FeatureDataStore {
            // Double-checked locking: later callers get the first instance and their producePath
            // is ignored.
            return instance ?: synchronized(this) {
                instance ?: FeatureDataStore(producePath).also { instance = it }
            }
        }

    }

}
