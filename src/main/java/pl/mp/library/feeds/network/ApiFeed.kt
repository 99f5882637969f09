/*
 * Fetches a named feed over HTTP and decodes it into a list of Feed objects. Each instance builds
 * its own Ktor client with a base URL, lenient JSON decoding, retry on server errors and request
 * logging; getFeeds extends that base URL per call.
 */
package pl.mp.library.feeds.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpPlainText
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import pl.mp.library.feeds.Feed

class ApiFeed(val name: String) {
    private val httpClient = HttpClient(CIO) {
        defaultRequest {
            // Every request starts from this base, and getFeeds appends the feed name after it.
            url("https://www.news.example/feed/getMobileFeed/")
        }
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
        install(HttpPlainText) {
            sendCharset = Charsets.UTF_8
        }
        install(HttpRequestRetry) {
            retryOnServerErrors()
        }
        install(Logging) {
            level = LogLevel.INFO
        }
        defaultRequest {
            accept(ContentType.Application.Json)
        }
    }

    /**
     * With feedName "news" and spec "x", the request goes to the base URL plus "news?spec=x"; a
     * null spec adds no query parameter.
     */
    suspend fun getFeeds(
        feedName: String = name,
        spec: String?,
    ): List<Feed> {
        val response = httpClient.get {
            url {
                appendPathSegments(feedName)
                if (spec != null) {
                    parameters.append("spec", spec)
                }
            }
            contentType(ContentType.Application.Json)
        }
        // The logger is looked up in Koin on every call, so Koin must already be started.
        val logger = GlobalContext.get().get<Logger>()
            .withTag(ApiFeed::class.simpleName ?: "Unknown")
        logger.i("feeds.network.request: ${response.request.url}")
        // Decoding ignores unknown keys but fails if the body is not a list of Feed.
        return response.body()
    }
}
