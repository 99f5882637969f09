/*
 * Stand-in for the banners host (https://banners.example), whose address the app reads from the
 * Remote Config app config (banners_url, default https://banners.example/banners/<lang>/banners.json
 * in res/xml/remote_config_defaults.xml) and which BannersUpdate/BannerApi download from; the real
 * host cannot be reached here.
 *
 * From the data directory (stubs/data/banners/) it serves GET /banners/<lang>/banners.json: the data
 * file banners.json (the shape BannerResponse parses), with each relative image_url made absolute on
 * this server; and GET /banners/img/<name>.png: the image file img/<name>.png. Other paths answer
 * 404. It listens on a loopback address only: plain HTTP on a free port by default, or HTTPS when
 * given a key store (stubs/banners-server/banners-server.p12, a stand-in certificate for
 * banners.example).
 *
 * Run: BannersServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.banners

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class BannersServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** Base URL of this server, e.g. http://127.0.0.1:40123 */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://" + server.address.address.hostAddress + ":$port"

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.rawPath
            val json = Regex("/banners/[a-z]{2}/banners\\.json").matches(path)
            val image = Regex("/banners/img/[A-Za-z0-9_-]+\\.png").matches(path)
            if (it.requestMethod != "GET" || !(json || image)) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val body: ByteArray
            if (json) {
                // relative image addresses are made absolute on the host the client asked for
                val scheme = if (server is HttpsServer) "https" else "http"
                val host = it.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
                body = withImageUrls(File(dataDir, "banners.json").readText(), "$scheme://$host/banners/")
                    .toByteArray(Charsets.UTF_8)
                it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            } else {
                val file = File(dataDir, "img/" + path.substringAfterLast("/"))
                if (!file.isFile) {
                    it.sendResponseHeaders(404, -1)
                    return
                }
                body = file.readBytes()
                it.responseHeaders.add("Content-Type", "image/png")
            }
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    override fun close() = server.stop(0)

    companion object {
        private fun withImageUrls(text: String, base: String): String {
            val root = Json.parseToJsonElement(text).jsonObject
            val banners = root["banners"]!!.jsonArray.map { banner ->
                val images = banner.jsonObject["images"]?.jsonArray.orEmpty().map { img ->
                    val url = (img.jsonObject["image_url"] as? JsonPrimitive)?.contentOrNull.orEmpty()
                    val absolute = if (url.contains("://")) url else base + url
                    JsonObject(img.jsonObject + ("image_url" to JsonPrimitive(absolute)))
                }
                JsonObject(banner.jsonObject + ("images" to JsonArray(images)))
            }
            return JsonObject(root + ("banners" to JsonArray(banners))).toString()
        }

        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.31, so it can share port 443 with the other stand-ins). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/banners"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): BannersServer {
            val server = loopbackServer(host, port, keyStore, password)
            val bannersServer = BannersServer(dataDir.absoluteFile, server)
            server.createContext("/banners/") { bannersServer.handle(it) }
            server.start()
            return bannersServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/banners" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("Banners server: " + server.baseUrl)
        }
    }
}
