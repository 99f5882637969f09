/*
 * Stand-in for the drugs update service (https://api.example/update/, pl.mp.library.drugs.data.UpdateApi
 * and DrugsTask), which cannot be reached here.
 *
 * From the data directory (stubs/data/drugs/) it answers:
 *   - POST /update/check, JSON {"updateId", "lastUpdatedAt", "token", "application", "hwToken"}
 *     (UpdateUrlRequest): {"files": [{"url", "processingOrderAsc"}], "context"} (UpdateUrl), the
 *     context being the Timestamp of update.json; the file list names the update zip when the
 *     client's lastUpdatedAt is older than that context, else it is empty. A body without updateId
 *     or lastUpdatedAt answers 400.
 *   - GET /update/files/meds_<context digits>.zip: the update zip built from the data files: the
 *     entry "update" (update.json: Timestamp, CleanDB, UpdateFiles [{Name, OrderNo}]) and one entry
 *     per listed file, each a JSON object of the 33 tables of an update file (UpdateRoot); tables a
 *     data file leaves out are written as empty arrays. Other names answer 404.
 * It listens on a loopback address only: plain HTTP on a free port by default, or HTTPS when given
 * a key store (stubs/drugs-server/drugs-server.p12, a stand-in certificate for api.example).
 *
 * Run: DrugsServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.drugs

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class DrugsServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** The lastUpdatedAt of each update check received, oldest first. */
    val checks: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Base URL of this server, e.g. http://127.0.0.1:40123 */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://" + server.address.address.hostAddress + ":$port"

    private fun update(): JsonObject = Json.parseToJsonElement(File(dataDir, "update.json").readText()).jsonObject

    private fun context(update: JsonObject) = update["Timestamp"]!!.jsonPrimitive.content

    private fun zipName(context: String) = "meds_" + context.filter { it.isDigit() } + ".zip"

    private fun handleCheck(exchange: HttpExchange) {
        exchange.use {
            if (it.requestMethod != "POST") {
                it.sendResponseHeaders(405, -1)
                return
            }
            val request = runCatching { Json.parseToJsonElement(String(it.requestBody.readBytes(), Charsets.UTF_8)).jsonObject }.getOrNull()
            val last = (request?.get("lastUpdatedAt") as? JsonPrimitive)?.contentOrNull
            if (request == null || (request["updateId"] as? JsonPrimitive)?.intOrNull == null || last == null) {
                it.sendResponseHeaders(400, -1)
                return
            }
            checks += last
            val context = context(update())
            val scheme = if (server is HttpsServer) "https" else "http"
            val host = it.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            // ISO dates of one form compare as text
            val files = buildJsonArray {
                if (last < context) add(buildJsonObject {
                    put("url", "$scheme://$host/update/files/" + zipName(context))
                    put("processingOrderAsc", 1)
                })
            }
            val body = buildJsonObject { put("files", files); put("context", context) }.toString().toByteArray()
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    private fun handleFile(exchange: HttpExchange) {
        exchange.use {
            val update = update()
            if (it.requestMethod != "GET" || it.requestURI.rawPath != "/update/files/" + zipName(context(update))) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val body = buildZip(update)
            it.responseHeaders.add("Content-Type", "application/zip")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    /** The zip of the update entry and its files, each with every table. */
    private fun buildZip(update: JsonObject): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            fun entry(name: String, text: String) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
            entry("update", update.toString())
            for (file in update["UpdateFiles"]!!.jsonArray.sortedBy { f -> f.jsonObject["OrderNo"]!!.jsonPrimitive.int }) {
                val name = file.jsonObject["Name"]!!.jsonPrimitive.content
                val tables = Json.parseToJsonElement(File(dataDir, name).readText()).jsonObject
                val unknown = tables.keys - TABLES
                require(unknown.isEmpty()) { "$name: unknown tables $unknown" }
                entry(name, JsonObject(TABLES.associateWith { t -> tables[t] ?: JsonArray(emptyList()) }).toString())
            }
        }
        return out.toByteArray()
    }

    override fun close() = server.stop(0)

    companion object {
        /** The JSON keys of an update file's tables, as the app's UpdateRoot reads them. */
        private val TABLES = listOf(
            "Atcs", "IdentifierKinds", "FirmKinds", "RefundsKinds", "PharmaGroups", "Descriptions",
            "DescriptionEntries", "Substances", "SubstanceAtcs", "SubstanceDescriptions", "SubstanceIngredients",
            "SubstancePharmaGroups", "Tradenames", "Contents", "Firms", "Forms", "Items", "ItemAtcs",
            "ItemDescriptions", "ItemDosages", "ItemFirms", "ItemIdentifiers", "ItemPharmaGroups", "ItemProperties",
            "Decrees", "Diseases", "Refunds", "Properties", "PropertyValues", "DescriptionKinds",
            "DescriptionDefinitions", "Units", "DosageIngredients",
        )

        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.41, so it can share port 443 with the other stand-ins). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/drugs"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): DrugsServer {
            val server = loopbackServer(host, port, keyStore, password)
            val drugsServer = DrugsServer(dataDir.absoluteFile, server)
            server.createContext("/update/check") { drugsServer.handleCheck(it) }
            server.createContext("/update/files/") { drugsServer.handleFile(it) }
            server.start()
            return drugsServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/drugs" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("Drugs update server: " + server.baseUrl)
        }
    }
}
