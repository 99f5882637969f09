/*
 * Downloads a URL's body into memory using a new Ktor CIO client for each call. downloadFile
 * streams the response into the caller's buffer, then closes the client and prints the size.
 * downloadBytes wraps it and returns the bytes. If anything throws, downloadBytes prints the
 * exception message and returns null.
 */
package app.book

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's plain file downloads (moved here from the library statics in NetworkUtils.kt). */
object FileDownloads {
    @JvmStatic
    suspend fun downloadFile(url: String, outputStream: ByteArrayOutputStream) {
        val client = HttpClient(CIO)
        // No status check is made here, so the body of an error page is copied just like a
        // success.
        val response = client.get(url)

        // The body is copied on the IO dispatcher before the client is closed.
        withContext(Dispatchers.IO) { response.bodyAsChannel().copyTo(outputStream) }
        client.close()

        // The size uses integer division, so 1500 bytes shows as 1KB.
        print("Downloaded file: ${url.substringAfterLast("/")} ${outputStream.size() / 1024}KB")
    }

    @JvmStatic
    suspend fun downloadBytes(url: String): ByteArray? {
        // Declared outside the try so the second block can read it; the first block returns on
        // failure, so it is always set by then.
        val outputStream: ByteArrayOutputStream
        try {
            outputStream = ByteArrayOutputStream()
            downloadFile(url, outputStream)
        } catch (e: Exception) {
            print(e.message)
            return null
        }
        return try {
            outputStream.toByteArray()
        } catch (e: Exception) {
            print(e.message)
            null
        }
    }

}
