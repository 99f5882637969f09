package app.licence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * The user's licences, one JSON-encoded Licence per LicenceType, kept in the preferences store
 * "prefs/licences_legacy.preferences_pb" under the app's files folder.
 */
class UserAccount(path: String) {

    private val store: DataStore<Preferences> = stores.getOrPut(path) {
        PreferenceDataStoreFactory.create { File(path, "prefs/licences_legacy.preferences_pb") }
    }

    val licences: List<Licence>
        get() = kotlinx.coroutines.runBlocking { all() }

    // Tags of the licence specialisations, used as feed keywords
    val tags: List<String>
        get() = licences.flatMap { it.specs.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    suspend fun fetchLicence(type: LicenceType): Licence? =
        store.data.first()[key(type)]?.let { Json.decodeFromString(Licence.serializer(), it) }

    suspend fun getLicence(type: LicenceType): Licence? = fetchLicence(type)

    suspend fun get(type: LicenceType): Licence? = fetchLicence(type)

    suspend fun saveLicence(licence: Licence) {
        store.edit { it[key(licence.licenceType)] = Json.encodeToString(Licence.serializer(), licence) }
    }

    suspend fun all(): List<Licence> =
        LicenceType.entries.mapNotNull { fetchLicence(it) }

    // Specialisation ids of all licences (the comma-separated specs)
    private val specIds: Set<Int>
        get() = licences.flatMap { it.specs.split(",") }.mapNotNull { it.trim().toIntOrNull() }.toSet()

    // Whether a licence has one of the given specialisations (banner context 8)
    fun hasAnyContext(contexts: List<Int>): Boolean = contexts.any { it in specIds }

    fun supportsAny(contexts: List<Int>): Boolean = hasAnyContext(contexts)

    fun isLoggedIn(): Boolean = licences.any { it.token.isNotEmpty() }

    // Removes every stored licence
    suspend fun reset() {
        store.edit { it.clear() }
    }

    private fun key(type: LicenceType) = stringPreferencesKey("licence_" + type.id)

    private companion object {
        // One store per file in a process, as DataStore requires
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()
    }
}
