/*
 * Fetches banner and highlighted-item JSON with a Ktor CIO client and decodes it into
 * BannerResponse and HighlightedResponse. Both requests build their URLs from the companion
 * strings, so those must be set before either suspend call runs.
 */
package pl.mp.library.appbase.kotlin

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.util.Locale

class BannerApi {

	private val httpClient =
			HttpClient(CIO) {

				install(ContentNegotiation) {
					json(Json {
						// Lets decoding succeed when a response has fields the response classes do
						// not declare.
						ignoreUnknownKeys = true
					})
				}

			}

	companion object Factory {
		var BANNER_LINK: String = ""
		var BANNER_FILE: String = ""
		const val JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
	}

	/**
	 * Builds a new formatter on every access, so callers never share one SimpleDateFormat.
	 */
	val formatter: SimpleDateFormat
		get() = SimpleDateFormat(JSON_DATE_FORMAT, Locale.getDefault())

	suspend fun getBannersAsync(name: String = "$BANNER_LINK$BANNER_FILE") = httpClient.get(name) {
		contentType(ContentType.Application.Json)
	}.body<BannerResponse>()

	suspend fun getHighlightedAsync() = httpClient.get("${BANNER_LINK}highlighted_v1.json") {
		contentType(ContentType.Application.Json)
	}.body<HighlightedResponse>()

}
