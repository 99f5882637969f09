/*
 * Keeps licences in a Preferences DataStore, one JSON string per LicenceType under "licence_" plus
 * its id. Stores are shared per path through a process-wide map, so two UserAccount objects for
 * the same path work on one DataStore. The non-suspending members, such as licences, tags,
 * isLoggedIn and the context checks, go through all() under runBlocking and block the calling
 * thread. login posts a request, saves any licence it grants with the type taken from the request,
 * and returns the response either way.
 */
package app.licence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json

/**
 * The user's licences, one JSON-encoded Licence per LicenceType, kept in the preferences store
 * "prefs/licences_legacy.preferences_pb" under the app's files folder.
 */
class UserAccount(path: String) {

    private val store: DataStore<Preferences> = stores.getOrPut(path) {
        PreferenceDataStoreFactory.create { File(path, "prefs/licences_legacy.preferences_pb") }
    }

    /**
     * Nothing is cached: each access reads the store anew and decodes every saved type.
     */
    val licences: List<Licence>
        get() = kotlinx.coroutines.runBlocking { all() }

    // Tags of the licence specialisations, used as feed keywords
    val tags: List<String>
        get() = licences.flatMap { it.specs.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /**
     * first takes the store's current snapshot; a type with nothing saved gives null, and a stored
     * string that is not a valid Licence makes decodeFromString throw.
     */
    suspend fun fetchLicence(type: LicenceType): Licence? =
        store.data.first()[key(type)]?.let { Json.decodeFromString(Licence.serializer(), it) }

    suspend fun getLicence(type: LicenceType): Licence? = fetchLicence(type)

    suspend fun get(type: LicenceType): Licence? = fetchLicence(type)

    suspend fun saveLicence(licence: Licence) {
        store.edit { it[key(licence.licenceType)] = Json.encodeToString(Licence.serializer(), licence) }
    }

    /**
     * Types are read in declaration order and unsaved ones are dropped, so with only LEKI_PL and
     * MCM_SAE saved the list holds those two in that order.
     */
    suspend fun all(): List<Licence> =
        LicenceType.entries.mapNotNull { fetchLicence(it) }

    // Specialisation ids of all licences (the comma-separated specs)
    private val specIds: Set<Int>
        get() = licences.flatMap { it.specs.split(",") }.mapNotNull { it.trim().toIntOrNull() }.toSet()

    // Whether a licence has one of the given specialisations (banner context 8)
    fun hasAnyContext(contexts: List<Int>): Boolean = contexts.any { it in specIds }

    /**
     * Same answer as hasAnyContext: specs "8, abc" give the set {8}, since toIntOrNull drops
     * "abc", so supportsAny(listOf(8)) is true and an empty list gives false.
     */
    fun supportsAny(contexts: List<Int>): Boolean = hasAnyContext(contexts)

    /**
     * True once any saved licence has a non-empty token; an empty store gives false.
     */
    fun isLoggedIn(): Boolean = licences.any { it.token.isNotEmpty() }

    /**
     * Sends the login request to the licence server (binary protocol, see ZaworaRequest and
     * LicenceResponse) and keeps the licence it grants; a failed call comes back as the error.
     */
    suspend fun login(request: ZaworaRequest): LicenceResponse = withContext(Dispatchers.IO) {
        // Any exception while connecting, sending, reading or parsing becomes the error of an
        // empty LicenceResponse, so these steps make login return rather than throw.
        val response = try {
            val connection = URL(UPDATE_URL).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.useCaches = false
                connection.setRequestProperty("Content-type", "text/xml; charset=UTF-8")
                // The body is written and closed before inputStream is read; the read is what
                // sends the request and waits for the reply.
                connection.outputStream.use { it.write(request.toBytes()) }
                LicenceResponse(connection.inputStream.use { it.readBytes() })
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            LicenceResponse().apply { error = e }
        }
        response.licence?.let { licence ->
            licence.login = request.login
            // request.licenceType must equal some type's code, for example "15" gives LEKI_PL; if
            // no code matches, first throws NoSuchElementException.
            licence.licenceType = LicenceType.entries.first { it.code == request.licenceType }
            saveLicence(licence)
        }
        response
    }

    // Removes the stored licence of the type with this id (the drugs settings' clear activation)
    suspend fun removeLicence(id: Int) {
        // Builds the same key as key(), so removeLicence(15) removes the LEKI_PL licence; an id
        // with nothing saved leaves the store unchanged.
        store.edit { it.remove(stringPreferencesKey("licence_$id")) }
    }

    // Removes every stored licence
    suspend fun reset() {
        store.edit { it.clear() }
    }

    /**
     * For example, MCM_SAE gives "licence_78".
     */
    private fun key(type: LicenceType) = stringPreferencesKey("licence_" + type.id)

    private companion object {
        // One store per file in a process, as DataStore requires
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

        // The licence server's login service (as in LoginLegacyServer)
        const val UPDATE_URL = "https://update.example/webService1/updateService"
    }
}
