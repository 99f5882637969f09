/*
 * Stand-in for the news feed API that the app's ApiFeed calls
 * (GET https://www.news.example/feed/getMobileFeed/<path>[?spec=<ids>]), which cannot be reached here.
 *
 * It serves GET /feed/getMobileFeed/<path> from the data file stubs/data/feeds/<path>.json: a JSON
 * array of feed items in the shape pl.mp.library.feeds.Feed parses (article_id, title, brief,
 * content, author, keywords, article_url, date "yyyy-MM-dd HH:mm:ss", priority, kinds, specs, ...).
 * With ?spec=a,b only the items whose "specs" hold one of those ids are returned. Unknown paths
 * answer 404. It listens on 127.0.0.1 only: plain HTTP on a free port by default, or HTTPS when
 * given a key store (stubs/feed-server/feed-server.p12, a stand-in certificate for
 * www.news.example; trust it with stubs/feed-server/feed-server-trust.p12).
 *
 * Run: FeedServer.start(...) from a test, or main(<dataDir> [port] [keyStore]) standalone.
 */
package stubs.feeds

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class FeedServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** Base URL of the feed API on this server, e.g. http://127.0.0.1:40123/feed/getMobileFeed/ */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://127.0.0.1:$port$PREFIX"

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.rawPath.removePrefix(PREFIX).trim('/')
            val file = File(dataDir, "$path.json")
            val inside = file.canonicalPath.startsWith(dataDir.canonicalPath + File.separator)
            if (it.requestMethod != "GET" || path.isEmpty() || !inside || !file.isFile) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val specs = query(it.requestURI.rawQuery)["spec"]
                ?.split(",")?.mapNotNull { s -> s.trim().toIntOrNull() }?.toSet()
            var items = Json.parseToJsonElement(file.readText()).jsonArray.toList()
            if (specs != null) {
                items = items.filter { item ->
                    val ids = (item.jsonObject["specs"] as? JsonArray)
                        ?.mapNotNull { id -> (id as? JsonPrimitive)?.intOrNull }.orEmpty()
                    ids.any { id -> id in specs }
                }
            }
            val body = JsonArray(items).toString().toByteArray(Charsets.UTF_8)
            it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    override fun close() = server.stop(0)

    companion object {
        const val PREFIX = "/feed/getMobileFeed/"

        private fun query(raw: String?): Map<String, String> =
            raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val key = it.substringBefore("=")
                val value = it.substringAfter("=", "")
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

        /**
         * Starts the server on 127.0.0.1:[port] (0 = a free port). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/feeds"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
        ): FeedServer {
            val server = loopbackServer(InetAddress.getLoopbackAddress().hostAddress, port, keyStore, password)
            val feedServer = FeedServer(dataDir.absoluteFile, server)
            server.createContext(PREFIX) { feedServer.handle(it) }
            server.start()
            return feedServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/feeds" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
            )
            println("feed server: ${server.baseUrl}")
        }
    }
}
