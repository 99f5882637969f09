/*
 * Sends the raw request bytes by POST and turns the reply into a thrown error, a TokenResponse, or
 * null. Each call opens its own connection, writes the body, reads the whole reply into
 * LicenceResponse, and disconnects in finally whether it returns or throws.
 */
package pl.mp.library.appbase.auth

import java.net.HttpURLConnection
import java.net.URL
import app.licence.LicenceResponse

/**
 * Token request for licence-tokenised addresses (written from its caller, RemoteUrlProvider): posts
 * the binary login request to the licence server and answers a TokenResponse when the server grants
 * a licence; a refusal or a failed call is thrown.
 */
class TokenApi {

    /**
     * The declared type is Any?, but the only values returned are a TokenResponse or null. Null
     * means the reply carried neither an error nor a licence.
     */
    fun request(bytes: ByteArray): Any? {
        val connection = URL(UPDATE_URL).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.useCaches = false
            connection.setRequestProperty("Content-type", "text/xml; charset=UTF-8")
            connection.outputStream.use { it.write(bytes) }
            // For HTTP error statuses, reading inputStream throws an IOException, so such replies
            // never reach LicenceResponse.
            val response = LicenceResponse(connection.inputStream.use { it.readBytes() })
            // An error in the reply wins over any licence in the same reply.
            response.error?.let { throw it }
            return response.licence?.let { TokenResponse() }
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        // The licence server's login service (as in UserAccount)
        const val UPDATE_URL = "https://update.example/webService1/updateService"
    }
}
