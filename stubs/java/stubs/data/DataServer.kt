/*
 * Stand-in for the data download host https://data.example/files/mobile/<name>.gz, from which the
 * app's TNM screen (pl.mp.library.tnm.TnmDataDownload) and ICD screens (app.icd.downloadDatabase,
 * R.string.url_data_icd9 / url_data_icd10) download their databases, and which cannot be reached
 * here.
 *
 * It serves GET (and HEAD) /files/mobile/<name>.gz: the SQLite database built from the SQL file
 * <name>.sql (schema and rows) in the data directory or one of its subdirectories (stubs/data/tnm,
 * stubs/data/icd), gzipped. Unless the SQL sets PRAGMA user_version itself (the ICD files set 1,
 * the version of IcdDatabase), the database gets user_version 2, the version of the app's Room
 * database TnmDb, so Room opens it as it is. The SQL is run through
 * JDBC with the SQLite driver (org.xerial:sqlite-jdbc on the class path). Unknown names answer 404.
 * It listens on a loopback address only: plain HTTP on a free port by default, or HTTPS when given
 * a key store (stubs/data-server/data-server.p12, a stand-in certificate for data.example).
 *
 * Run: DataServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.data

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.sql.DriverManager
import java.util.zip.GZIPOutputStream

class DataServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** Base URL of the files on this server, e.g. http://127.0.0.1:40123/files/mobile/ */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://" + server.address.address.hostAddress + ":$port$PREFIX"

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val name = it.requestURI.rawPath.removePrefix(PREFIX)
            val sql = findSql(name.removeSuffix(".gz") + ".sql")
            val inside = sql.canonicalPath.startsWith(dataDir.canonicalPath + File.separator)
            if (it.requestMethod !in setOf("GET", "HEAD") || !name.endsWith(".gz") || name.contains('/') ||
                !inside || !sql.isFile
            ) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val body = gzip(buildDatabase(sql))
            it.responseHeaders.add("Content-Type", "application/gzip")
            if (it.requestMethod == "HEAD") {
                it.responseHeaders.add("Content-Length", body.size.toString())
                it.sendResponseHeaders(200, -1)
            } else {
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
    }

    /** [fileName] in the data directory, else in the first of its subdirectories that holds it. */
    private fun findSql(fileName: String): File {
        val direct = File(dataDir, fileName)
        if (direct.isFile) return direct
        return dataDir.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }
            .map { File(it, fileName) }.firstOrNull { it.isFile } ?: direct
    }

    override fun close() = server.stop(0)

    companion object {
        const val PREFIX = "/files/mobile/"

        /**
         * Runs the statements of [sql] (separated by ";" at a line end) on a new SQLite file and
         * returns the file's bytes.
         */
        @JvmStatic
        fun buildDatabase(sql: File): ByteArray {
            val file = Files.createTempFile("stand-in-", ".db").toFile()
            try {
                file.delete()
                DriverManager.getConnection("jdbc:sqlite:" + file.absolutePath).use { connection ->
                    connection.createStatement().use { statement ->
                        sql.readText().split(Regex(";\\s*\\n")).map { s -> s.trim() }
                            .filter { s -> s.isNotEmpty() && !s.lines().all { l -> l.isBlank() || l.trim().startsWith("--") } }
                            .forEach { s -> statement.execute(s) }
                        val version = statement.executeQuery("PRAGMA user_version").use { r -> r.next(); r.getInt(1) }
                        if (version == 0) statement.execute("PRAGMA user_version = 2")
                    }
                }
                return file.readBytes()
            } finally {
                file.delete()
            }
        }

        private fun gzip(bytes: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(bytes) }
            return out.toByteArray()
        }

        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.2, so it can share port 443 with the other stand-ins). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/tnm"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): DataServer {
            val server = loopbackServer(host, port, keyStore, password)
            val dataServer = DataServer(dataDir.absoluteFile, server)
            server.createContext(PREFIX) { dataServer.handle(it) }
            server.start()
            return dataServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/tnm" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("Data server: " + server.baseUrl)
        }
    }
}
