package pl.mp.library.appbase.network.licence

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody

/**
 * Holds one Ktor CIO client whose base URL and defaults are fixed at construction from the service
 * name, and each suspend method sends one request relative to that base and decodes the response
 * body.
 */
class LicensesApi(service: String = SERVICE) {

    private val httpClient: HttpClient = HttpClient(CIO) {
        configureHttpClient(service, config = this)
    }

    suspend fun licence(license: License?): ResponseBody {
        return httpClient.get {
            url("licence")

            method = HttpMethod.Get
            contentType(ContentType.Application.Json)
            setBody(license)
        }.body()
    }

    /**
     * Pobiera licencję w wersji próbnej
     */
    suspend fun trial(license: License?): ResponseBody {
        return httpClient.get {
            url("triallicence")
            method = HttpMethod.Get
            contentType(ContentType.Application.Json)
            setBody(license)
        }.body()
    }

    /**
     * Uses the same endpoint as trial but sends the product id as a query parameter with no body,
     * and the JSON response is decoded into LicenseConfigDays.
     */
    suspend fun trialInfo(id: Int): LicenseConfigDays {
        return httpClient.get {
            url("triallicence")
            parameter("productID", id)

            method = HttpMethod.Get
        }.body()
    }

    /**
     * Sends the licence as the JSON body of a PUT and decodes the reply into LicenseResponse
     * through the installed JSON negotiation.
     */
    suspend fun updateLicence(license: License?): LicenseResponse {
        return httpClient.put {
            url("updatelicence")
            method = HttpMethod.Put
            contentType(ContentType.Application.Json)
            setBody(license)
        }.body()
    }

    private fun configureHttpClient(service: String, config: HttpClientConfig<*>) {

        config.defaultRequest {
            configureRequestDefaults(service, requestBuilder = this)
        }

        config.install(ContentNegotiation) {
            configureContentNegotiation(builder = this)
        }
    }

    private fun configureRequestDefaults(service: String, requestBuilder: DefaultRequest.DefaultRequestBuilder) {
        configureUrl(service, requestBuilder.url)

        // Added to every request through defaultRequest, including trialInfo, which has no body.
        requestBuilder.header(HttpHeaders.ContentType, "application/json;charset=UTF-8")
    }

    private fun configureUrl(serviceName: String, urlBuilder: URLBuilder) {
        urlBuilder.apply {
            protocol = URLProtocol.HTTPS
            host = "api.licensing.example"
            // The trailing slash makes relative paths such as "updatelicence" append after the
            // service segment instead of replacing it.
            encodedPath = "mobilki-api/$serviceName/"
        }
    }

    private fun configureContentNegotiation(builder: ContentNegotiationConfig) {
        builder.apply {
            // With ignoreUnknownKeys set, response fields that the target classes do not declare
            // are skipped instead of failing decoding.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    companion object {
        const val EMPENDIUM_ES = 3241
        const val MCM = 20953
        const val MCM_SAE = 21696

        /**
         * Used as the constructor's default, it becomes the path segment after mobilki-api.
         */
        const val SERVICE = "mcmaster"


        const val KEY = "3BG/syM2KnMfFEPt4WGsULxpHi3Wxym7ulQlysX//pY="
        const val IV = "5HbgVLauEXSp3x1+bDs3+g=="
    }

}
