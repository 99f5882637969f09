/*
 * Posts an update-check request as JSON and decodes the JSON reply into UpdateUrl. Each UpdateApi
 * instance builds and keeps its own Ktor client, with a fixed base address and JSON content
 * negotiation.
 */
package pl.mp.library.drugs.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

class UpdateApi {
    private val httpClient = HttpClient{
        defaultRequest {
            url("https://api.example/update/")
        }
        install(ContentNegotiation) {
            json()
        }
    }

    suspend fun call(params: UpdateUrlRequest?): UpdateUrl {
        return httpClient.post{
            method = HttpMethod.Post
            // Relative path: the trailing slash on the default base makes "check" resolve beneath
            // it instead of replacing the base's last segment.
            url("check")
            contentType(ContentType.Application.Json)
            setBody(params)
        }.body()
    }
}
