/*
 * Sends license requests as JSON POSTs to a fixed HTTPS host under the base path mps/Update3/.
 * Content negotiation turns bodies into JSON and decodes replies into the declared return types.
 * activate returns a LicenseResponse, and info returns a LicInfoResponse carrying the expiration
 * date that LicenseWorker stores. The Factory companion holds date format patterns and named
 * integer response and license-type codes. Each LicensesApi instance builds its own HttpClient, so
 * LicenseWorker creates one client per license it refreshes.
 */
package pl.mp.library.appbase.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

class LicensesApi {

    /**
     * Every request inherits this base URL and header. The trailing slash keeps Update3 in the
     * path when a relative path such as lic/info is appended.
     */
    private val httpClient = HttpClient(CIO) {
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                host = "api.license-server.example"
                appendPathSegments("mps/Update3/")
            }
            headers {
                append(HttpHeaders.ContentType, "application/json;charset=UTF-8")
            }
        }

        // Without this plugin, setBody could not serialize the request objects and body() could
        // not decode the replies.
        install(ContentNegotiation) {
            json()
        }
    }

    /**
     * Makes request on server
     * @param license - license
     * @return server response for the license
     */
    suspend fun activate(license: License?): LicenseResponse {
        // body() infers its target type from the return type, here LicenseResponse.
        return httpClient.post {
            url("lic/activate")
            contentType(ContentType.Application.Json)
            setBody(license)
        }.body()

    }

    suspend fun info(license: LicInfo): LicInfoResponse {
        return httpClient.post {
            url("lic/info")
            contentType(ContentType.Application.Json)
            setBody(license)
        }.body()
    }

    companion object Factory {

        private const val JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val EXPIRATION_DATE_FORMAT = "yyyy-MM-dd"

        const val RESPONSE_OK = 0
        const val RESPONSE_TO_MANY_CDKEYS = 1
        const val RESPONSE_NO_VALID_CDKEY = 2
        const val RESPONSE_INVALID_PHONE = 3
        const val RESPONSE_KEY_INVALID = 16
        const val RESPONSE_FUTURE = 21
        const val RESPONSE_EXPIRED = 22
        const val RESPONSE_NEW_DEVICE = 27

        const val RESPONSE_REQ_LIMIT_EXCEED = 15
        const val RESPONSE_NOT_FOUND = 20
        const val RESPONSE_INVALID = 26

        const val XRAY_LIC = 45
        const val MCM_LIC = 44
    }

}
