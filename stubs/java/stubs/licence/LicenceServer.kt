/*
 * Stand-in for the licence/login service that the app's licence client calls
 * (POST https://update.example/webService1/updateService, the binary protocol of
 * app.licence.ZaworaRequest / app.licence.LicenceResponse), which cannot be reached here.
 *
 * It ALWAYS refuses: licence gates stay shut. It reads the request (four header words, then text
 * fields each ended by 0x02: "2", app code, "1", app version, login, password, hardware no., "1",
 * device, screen size, token, licence module) and answers with the protocol's error reply, an
 * 8-byte header whose first word (least significant byte first) carries the error flags
 * 0x03000000 and the error code in its low 16 bits:
 *   - login with a password: 20 (login refused);
 *   - token refresh without a password: 19 (no valid token);
 *   - a request it cannot read: 9 (invalid request form).
 * It also serves the licences API's info call (POST https://api.license-server.example/mps/Update3/lic/info,
 * JSON {"licsid", "hwno"}, read by pl.mp.library.appbase.auth.LicensesApi.info) and refuses it the
 * same way: {"resCode": 20, "expirationDate": null} (20 = licence not found), or 26 (invalid) for a
 * request without a licsid.
 * It listens on a loopback address only: plain HTTP on a free port by default, or HTTPS when
 * given a key store (stubs/licence-server/licence-server.p12, a stand-in certificate for
 * update.example and api.license-server.example, trusted through stubs/data-server/stand-ins-trust.p12).
 *
 * Run: LicenceServer.start(...) from a test, or main([port] [keyStore] [host]) standalone.
 */
package stubs.licence

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File

class LicenceServer private constructor(private val server: HttpServer) : AutoCloseable {

    val port: Int get() = server.address.port

    /** Logins tried so far (the login field of each request), newest last. */
    val attempts: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            if (it.requestMethod != "POST") {
                it.sendResponseHeaders(405, -1)
                return
            }
            val code = refusal(it.requestBody.readBytes())
            val reply = word(ERROR_FLAGS or code) + word(0)
            it.sendResponseHeaders(200, reply.size.toLong())
            it.responseBody.write(reply)
        }
    }

    private fun handleInfo(exchange: HttpExchange) {
        exchange.use {
            if (it.requestMethod != "POST") {
                it.sendResponseHeaders(405, -1)
                return
            }
            val request = String(it.requestBody.readBytes(), Charsets.UTF_8)
            val licsid = Regex("\"licsid\"\\s*:\\s*\"([^\"]*)\"").find(request)?.groupValues?.get(1).orEmpty()
            attempts += licsid
            val code = if (licsid.isEmpty()) INFO_INVALID else INFO_NOT_FOUND
            val reply = "{\"resCode\":$code,\"expirationDate\":null}".toByteArray()
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, reply.size.toLong())
            it.responseBody.write(reply)
        }
    }

    private fun refusal(request: ByteArray): Int {
        if (request.size < HEADER) return ERR_FORM
        val fields = String(request, HEADER, request.size - HEADER, Charsets.UTF_8).split(SEPARATOR)
        // "2", app code, "1", version, login, password, hw, "1", device, screen, token, module, end
        if (fields.size < 13) return ERR_FORM
        val login = fields[4]
        val password = fields[5]
        val token = fields[10]
        attempts += login
        return when {
            login.isNotEmpty() && password.isNotEmpty() -> ERR_LOGIN
            token.isNotEmpty() -> ERR_NOTOKEN
            else -> ERR_FORM
        }
    }

    override fun close() = server.stop(0)

    companion object {
        const val PATH = "/webService1/updateService"
        private const val HEADER = 16
        private const val SEPARATOR = '\u0002'
        private const val ERROR_FLAGS = 0x03000000
        const val ERR_FORM = 9
        const val ERR_NOTOKEN = 19
        const val ERR_LOGIN = 20
        const val INFO_PATH = "/mps/Update3/lic/info"
        const val INFO_NOT_FOUND = 20
        const val INFO_INVALID = 26

        private fun word(value: Int) = byteArrayOf(
            value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte(),
        )

        /**
         * Starts the server on [host]:[port] (0 = a free port). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            port: Int = 0,
            keyStore: File? = null,
            host: String = "127.0.0.22",
            password: String = "changeit",
        ): LicenceServer {
            val server = loopbackServer(host, port, keyStore, password)
            val licenceServer = LicenceServer(server)
            server.createContext(PATH) { licenceServer.handle(it) }
            server.createContext(INFO_PATH) { licenceServer.handleInfo(it) }
            server.start()
            return licenceServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                args.getOrNull(0)?.toInt() ?: 0,
                args.getOrNull(1)?.let { File(it) },
                args.getOrElse(2) { "127.0.0.22" },
            )
            println("licence server on port ${server.port}")
        }
    }
}
