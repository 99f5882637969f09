/*
 * Stand-in for the book update host (https://books.example), whose update.xml addresses the app
 * reads from Remote Config (app_config_<locale>.books_list) and which cannot be reached here.
 *
 * From the data directory (stubs/data/book/b<id>/) it serves:
 *  - GET /b<id>/update.xml: update.xml of the book, with {base} replaced by this server's address
 *    (as the request named it, e.g. https://books.example);
 *  - GET /b<id>/b<id>.zip: a zip holding b<id>.db, the SQLite database built from book.sql
 *    (schema and rows of the app's book database, user_version 3) through JDBC (driver
 *    org.xerial:sqlite-jdbc on the class path);
 *  - GET /b<id>/img/<name>.png: a solid PNG, size and colour from images.txt.
 * Other paths answer 404. It listens on a loopback address only: plain HTTP on a free port by
 * default, or HTTPS when given a key store (stubs/book-server/book-server.p12, a stand-in
 * certificate for books.example).
 *
 * Run: BookServer.start(...) from a test, or main(<dataDir> [port] [keyStore] [host]) standalone.
 */
package stubs.book

import stubs.loopbackServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.sql.DriverManager
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class BookServer private constructor(private val dataDir: File, private val server: HttpServer) :
    AutoCloseable {

    val port: Int get() = server.address.port

    /** Base URL of this server, e.g. http://127.0.0.1:40123 */
    val baseUrl: String
        get() = (if (server is HttpsServer) "https" else "http") +
            "://" + server.address.address.hostAddress + ":$port"

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val match = PATH.matchEntire(it.requestURI.rawPath)
            val bookDir = match?.let { m -> File(dataDir, m.groupValues[1]) }
            if (it.requestMethod != "GET" || match == null || !bookDir!!.isDirectory) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val book = match.groupValues[1]
            val file = match.groupValues[2]
            val body: ByteArray? = when {
                file == "update.xml" -> {
                    val scheme = if (server is HttpsServer) "https" else "http"
                    val host = it.requestHeaders.getFirst("Host") ?: "${server.address.address.hostAddress}:$port"
                    File(bookDir, "update.xml").readText().replace("{base}", "$scheme://$host").toByteArray()
                }
                file == "$book.zip" -> zip("$book.db", buildDatabase(File(bookDir, "book.sql")))
                file.startsWith("img/") && file.endsWith(".png") ->
                    image(File(bookDir, "images.txt"), file.removePrefix("img/").removeSuffix(".png"))
                else -> null
            }
            if (body == null) {
                it.sendResponseHeaders(404, -1)
                return
            }
            it.responseHeaders.add("Content-Type", when {
                file.endsWith(".xml") -> "text/xml; charset=utf-8"
                file.endsWith(".zip") -> "application/zip"
                else -> "image/png"
            })
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    override fun close() = server.stop(0)

    companion object {
        private val PATH = Regex("/(b[0-9]+)/(update\\.xml|b[0-9]+\\.zip|img/[A-Za-z0-9_-]+\\.png)")

        /** Runs the statements of [sql] (separated by ";" at a line end) on a new SQLite file. */
        @JvmStatic
        fun buildDatabase(sql: File): ByteArray {
            val file = Files.createTempFile("stand-in-book-", ".db").toFile()
            try {
                file.delete()
                DriverManager.getConnection("jdbc:sqlite:" + file.absolutePath).use { connection ->
                    connection.createStatement().use { statement ->
                        sql.readText().split(Regex(";\\s*\\n")).map { s -> s.trim() }
                            .map { s -> s.lines().filterNot { l -> l.trim().startsWith("--") }.joinToString("\n").trim() }
                            .filter { s -> s.isNotEmpty() }
                            .forEach { s -> statement.execute(s.removeSuffix(";")) }
                    }
                }
                return file.readBytes()
            } finally {
                file.delete()
            }
        }

        private fun zip(name: String, bytes: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
            return out.toByteArray()
        }

        /** The solid PNG named in [list] ("<name> <w>x<h> <RRGGBB>" lines), or null. */
        private fun image(list: File, name: String): ByteArray? {
            val line = list.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { it.split(Regex("\\s+")) }.firstOrNull { it[0] == name } ?: return null
            val (w, h) = line[1].split("x").map { it.toInt() }
            val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            val rgb = line[2].toInt(16)
            for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb)
            val out = ByteArrayOutputStream()
            ImageIO.write(img, "png", out)
            return out.toByteArray()
        }

        /**
         * Starts the server on [host]:[port] (0 = a free port; host a loopback address such as
         * 127.0.0.3, so it can share port 443 with the other stand-ins). With [keyStore] (PKCS12,
         * [password]) it speaks HTTPS.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            dataDir: File = File("stubs/data/book"),
            port: Int = 0,
            keyStore: File? = null,
            password: String = "changeit",
            host: String = "127.0.0.1",
        ): BookServer {
            val server = loopbackServer(host, port, keyStore, password)
            val bookServer = BookServer(dataDir.absoluteFile, server)
            server.createContext("/") { bookServer.handle(it) }
            server.start()
            return bookServer
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(args.getOrElse(0) { "stubs/data/book" }),
                args.getOrNull(1)?.toInt() ?: 0,
                args.getOrNull(2)?.let { File(it) },
                host = args.getOrElse(3) { "127.0.0.1" },
            )
            println("Book server: " + server.baseUrl)
        }
    }
}
