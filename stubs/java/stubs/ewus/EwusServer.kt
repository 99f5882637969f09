/*
 * Stand-in for the NFZ eWUŚ SOAP services at https://ewus.nfz.gov.pl/ws-broker-server-ewus(-auth-test)/
 * services/Auth and .../ServiceBroker, which the app's insurance check (app.eula.EwusLoginTask with
 * app.taltania.AuthSoap / BrokerSoap) calls and which cannot be reached here.
 *
 * Auth: "login" checks the branch (domain), login, password and the one-time code (mfaTotp: TOTP,
 * HMAC-SHA1, 30 s steps, 6 digits, one step either side) against the accounts file
 * (stubs/data/ewus/accounts.tsv) and answers a session id and auth token in the SOAP header with
 * loginReturn "[000] ...", else a SOAP fault (HTTP 500) with faultstring; "logout" ends the session.
 * ServiceBroker: "executeService" (checkCWU) needs a live session and token and answers
 * status_cwu_odp for the PESEL from the patients file (stubs/data/ewus/patients.tsv); a PESEL not
 * in the file answers status_cwu 0 (no data).
 * It listens on a loopback address only: plain HTTP on a free port by default, or HTTPS when given
 * a key store (stubs/ewus-server/ewus-server.p12, a stand-in certificate for ewus.nfz.gov.pl).
 *
 * Run: EwusServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.ewus

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.apache.commons.codec.binary.Base32
import org.w3c.dom.Document
import org.w3c.dom.Element
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.xml.parsers.DocumentBuilderFactory

class EwusServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    /** session id -> auth token of the logged-in sessions */
    private val sessions = ConcurrentHashMap<String, String>()

    val port: Int get() = server.address.port

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.rawPath
            if (it.requestMethod != "POST") {
                it.sendResponseHeaders(405, -1)
                return
            }
            val request = parse(it.requestBody.readBytes())
            val (code, body) = when {
                request == null -> 500 to fault("Niepoprawne żądanie")
                path.endsWith("/services/Auth") && first(request, "login") != null -> login(request)
                path.endsWith("/services/Auth") && first(request, "logout") != null -> logout(request)
                path.endsWith("/services/ServiceBroker") -> checkCwu(request)
                else -> 404 to fault("Nieznana usługa")
            }
            val bytes = body.toByteArray(Charsets.UTF_8)
            it.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
            it.sendResponseHeaders(code, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    private fun login(request: Document): Pair<Int, String> {
        val items = request.getElementsByTagNameNS("*", "item")
        val credentials = HashMap<String, String>()
        for (i in 0 until items.length) {
            val item = items.item(i) as Element
            credentials[text(item, "name")] = text(item, "stringValue")
        }
        val password = first(request, "password")?.textContent.orEmpty()
        val account = rows("accounts.tsv").firstOrNull { row ->
            row[0] == credentials["domain"] && row[2] == credentials["login"] && row[3] == password
        } ?: return 500 to fault("Nieprawidłowy login lub hasło")
        if (!totpMatches(account[4], credentials["mfaTotp"].orEmpty())) {
            return 500 to fault("Nieprawidłowy kod jednorazowy MFA")
        }
        val session = UUID.randomUUID().toString().replace("-", "").uppercase()
        val token = UUID.randomUUID().toString()
        sessions[session] = token
        return 200 to envelope(
            "<com:session xmlns:com=\"$COMMON\" id=\"$session\"/><com:authToken xmlns:com=\"$COMMON\" id=\"$token\"/>",
            "<ns2:loginReturn xmlns:ns2=\"$LOGIN_TYPES\">[000] Użytkownik został prawidłowo zalogowany.</ns2:loginReturn>"
        )
    }

    private fun logout(request: Document): Pair<Int, String> {
        sessions.remove(first(request, "session")?.getAttribute("id"))
        return 200 to envelope("", "<ns2:logoutReturn xmlns:ns2=\"$LOGIN_TYPES\">Wylogowany</ns2:logoutReturn>")
    }

    private fun checkCwu(request: Document): Pair<Int, String> {
        val session = first(request, "session")?.getAttribute("id").orEmpty()
        val token = first(request, "authToken")?.getAttribute("id").orEmpty()
        if (sessions[session] == null || sessions[session] != token) {
            return 500 to fault("Sesja nieważna lub wygasła")
        }
        val pesel = first(request, "numer_pesel")?.textContent?.trim().orEmpty()
        val row = rows("patients.tsv").firstOrNull { it[0] == pesel }
        val status = row?.get(1) ?: "0"
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+01:00'", Locale.ROOT).format(Date())
        val operation = "L" + System.currentTimeMillis()
        val patient = if (status == "1") {
            val mark = row!!.getOrElse(5) { "" }
            val note = row.getOrElse(6) { "" }
            "<ns2:pacjent><ns2:data_waz_potw>$time</ns2:data_waz_potw>" +
                "<ns2:status_ubezp" + (if (mark.isNotEmpty()) " ozn_rec=\"$mark\"" else "") + ">${row[2]}</ns2:status_ubezp>" +
                "<ns2:dane_pacjenta><ns2:imie>${row[3]}</ns2:imie><ns2:nazwisko>${row[4]}</ns2:nazwisko></ns2:dane_pacjenta>" +
                (if (note.isNotEmpty()) "<ns2:informacje><ns2:informacja wartosc=\"$note\"/></ns2:informacje>" else "") +
                "</ns2:pacjent>"
        } else ""
        val odp = "<ns2:status_cwu_odp xmlns:ns2=\"$CWU\" id_operacji=\"$operation\" data_czas_operacji=\"$time\">" +
            "<ns2:status_cwu>$status</ns2:status_cwu><ns2:numer_pesel>$pesel</ns2:numer_pesel>$patient</ns2:status_cwu_odp>"
        return 200 to envelope(
            "<com:session xmlns:com=\"$COMMON\" id=\"$session\"/><com:authToken xmlns:com=\"$COMMON\" id=\"$token\"/>",
            "<brok:executeServiceReturn xmlns:brok=\"$BROKER\"><brok:payload><brok:textload>$odp</brok:textload></brok:payload></brok:executeServiceReturn>"
        )
    }

    /** The data rows (tab-separated, # comments skipped) of a file in the data directory. */
    private fun rows(name: String): List<List<String>> =
        File(dataDir, name).readLines(Charsets.UTF_8).filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.split('\t') }

    override fun close() = server.stop(0)

    companion object {
        const val COMMON = "http://xml.kamsoft.pl/ws/common"
        const val LOGIN_TYPES = "http://xml.kamsoft.pl/ws/kaas/login_types"
        const val BROKER = "http://xml.kamsoft.pl/ws/broker"
        const val CWU = "https://ewus.nfz.gov.pl/ws/broker/ewus/status_cwu/v5"

        private fun parse(bytes: ByteArray): Document? = try {
            DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(bytes.inputStream())
        } catch (e: Exception) {
            null
        }

        private fun first(doc: Document, localName: String): Element? =
            doc.getElementsByTagNameNS("*", localName).item(0) as Element?

        private fun text(parent: Element, localName: String): String =
            parent.getElementsByTagNameNS("*", localName).item(0)?.textContent?.trim().orEmpty()

        private fun envelope(header: String, body: String) =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<soapenv:Header>$header</soapenv:Header><soapenv:Body>$body</soapenv:Body></soapenv:Envelope>"

        private fun fault(message: String) = envelope(
            "", "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>$message</faultstring></soapenv:Fault>"
        )

        /** The code for [secret] at [time] (ms), as an authenticator app shows it. */
        @JvmStatic
        fun totp(secret: String, time: Long): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(Base32().decode(secret), "HmacSHA1"))
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(time / 1000 / 30).array())
            val offset = hash[hash.size - 1].toInt() and 0xf
            val code = (ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1000000
            return String.format(Locale.ROOT, "%06d", code)
        }

        private fun totpMatches(secret: String, code: String): Boolean {
            val now = System.currentTimeMillis()
            return (-1..1).any { totp(secret, now + it * 30_000L) == code }
        }

        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.5). With [keyStore] (PKCS12, [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/ewus"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): EwusServer {
            val server = loopbackServer(host, port, keyStore, password)
            val ewusServer = EwusServer(dataDir.absoluteFile, server)
            server.createContext("/") { ewusServer.handle(it) }
            server.start()
            return ewusServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/ewus" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("eWUŚ server on port " + server.port)
        }
    }
}
