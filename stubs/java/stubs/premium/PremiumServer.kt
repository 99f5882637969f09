/*
 * Stand-in for the premium offer host (https://premium.example), whose page address the app reads
 * from Remote Config (PremiumActivityURL) and opens in PremiumActivity's web view; the real host
 * cannot be reached here.
 *
 * From the data directory (stubs/data/premium/) it serves GET /?lang=<language>&... : the page
 * <language>.html (the app sends the AppLanguage name, e.g. POLISH), else index.html, with {lang}
 * replaced by the language asked for. Other paths answer 404. It listens on a loopback address
 * only: plain HTTP on a free port by default, or HTTPS when given a key store
 * (stubs/premium-server/premium-server.p12, a stand-in certificate for premium.example).
 *
 * Run: PremiumServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.premium

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.URLDecoder

class PremiumServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** Base URL of this server, e.g. http://127.0.0.1:40123 */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://" + server.address.address.hostAddress + ":$port"

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            if (it.requestMethod != "GET" || it.requestURI.rawPath !in setOf("", "/", "/index.html")) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val query = (it.requestURI.rawQuery ?: "").split("&").filter { p -> "=" in p }
                .associate { p -> p.substringBefore("=") to URLDecoder.decode(p.substringAfter("="), "UTF-8") }
            val lang = query["lang"].orEmpty()
            val page = File(dataDir, "$lang.html").takeIf { f -> lang.matches(Regex("[A-Za-z_]+")) && f.isFile }
                ?: File(dataDir, "index.html")
            val body = page.readText().replace("{lang}", lang).toByteArray()
            it.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    override fun close() = server.stop(0)

    companion object {
        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.21, so it can share port 443 with the other stand-ins). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/premium"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): PremiumServer {
            val server = loopbackServer(host, port, keyStore, password)
            val premiumServer = PremiumServer(dataDir.absoluteFile, server)
            server.createContext("/") { premiumServer.handle(it) }
            server.start()
            return premiumServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/premium" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("Premium server: " + server.baseUrl)
        }
    }
}
