/*
 * Posts an XML envelope over HttpURLConnection and returns the reply body as UTF-8 text. parse
 * turns the current tag's attributes into a map.
 */
package app.garnebex

import java.net.HttpURLConnection
import java.net.URL
import org.xmlpull.v1.XmlPullParser

/** Sends a SOAP envelope to an eWUŚ service and returns the reply (also a fault reply). */
object SoapTransport {
    @JvmStatic
    fun post(url: String, action: String, envelope: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8")
            connection.setRequestProperty("SOAPAction", action)
            connection.outputStream.use { it.write(envelope.toByteArray(Charsets.UTF_8)) }
            // A status of 400 or above reads the error stream, so a fault body comes back as text
            // instead of an exception. A missing stream yields an empty string.
            val stream = if (connection.responseCode >= 400) connection.errorStream else connection.inputStream
            return stream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
        } finally {
            connection.disconnect()
        }
    }

    /** The attributes of the parser's current tag, by name. */
    @JvmStatic
    fun parse(parser: XmlPullParser): Map<String, String> =
        (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
}
