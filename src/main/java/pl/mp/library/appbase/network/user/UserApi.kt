/*
 * Fetches a list of specialty descriptions as JSON from a remote account endpoint and stores them
 * in the local database. The companion's refresh runs on the IO dispatcher and builds a new
 * UserApi for each call. It catches any Exception from the fetch or the insert, logs it and
 * records it in Crashlytics, so callers do not see the failure.
 */
package pl.mp.library.appbase.network.user

import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.local.AppDbDao

class UserApi {

    private val httpClient = HttpClient(CIO) {

        defaultRequest {
            url("https://api.publisher.example/public/account/")
            header("Content-Type", "application/json;charset=UTF-8")
        }

        install(ContentNegotiation) {
            json(Json {
                // Unknown keys in the response are ignored, so extra server fields do not break
                // decoding.
                ignoreUnknownKeys = true
            })
        }
    }

    suspend fun getSpecs(lang: String = AppLanguageProvider.localeForServer): List<SpecDescription> {
        // The path is relative to the default base URL, and the language code is uppercased, e.g.
        // "en" becomes "getSpecs/EN".
        val call = httpClient.get("getSpecs/" + lang.uppercase()) {
            contentType(ContentType.Application.Json)
        }
        val log = GlobalContext.get().get<Logger>().withTag(UserApi::class.simpleName ?: "Unknown")
        log.d("network.get: ${call.call.request.url}")
        // Decoding goes through the installed JSON negotiation, and a body that does not match the
        // list type throws here.
        val getspecs: List<SpecDescription> = call.body()
        return getspecs
    }

    companion object : KoinComponent {

        suspend fun refreshSpecDictionary() {
            withContext(Dispatchers.IO) {
                try {
                    val specs = UserApi().getSpecs()
                    val dao = get<AppDbDao>()
                    // The list is spread into the vararg insert, so all fetched entries go in one
                    // call.
                    dao.insert(*specs.toTypedArray())
                } catch (exception: Exception) {
                    GlobalContext.get().get<Logger>().e("network.error: getSpecs", exception)
                    FirebaseCrashlytics.getInstance().log("Problem z pobieraniem slownika specjalizacji: ${exception.localizedMessage}")
                }
            }
        }
    }
}
