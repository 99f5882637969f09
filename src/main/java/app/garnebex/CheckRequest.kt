/*
 * Carries the session and token from a login, plus a PESEL and a send time, and renders them into
 * the SOAP envelope for the checkCWU broker call. Instances are immutable. withPesel reuses the
 * credentials and the original timestamp for another number.
 */
package app.garnebex

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CheckRequest(
    val session: String,
    val token: String,
    val pesel: String,
    val timestamp: String
) {
    /**
     * Stamps the current time as a 19-character local time with no fraction or offset;
     * buildEnvelope then appends .000+01:00 to it.
     */
    constructor(session: String, token: String, pesel: String) : this(
        session,
        token,
        pesel,
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("pl_PL")).format(Date())
    )

    fun buildEnvelope(): String {
        // Placeholders are filled by plain string replacement in the order session, token,
        // timestamp, pesel, and values go in exactly as given. A session or token value containing
        // a later placeholder such as $PESEL$ would itself be replaced.
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:com=\"http://xml.kamsoft.pl/ws/common\" xmlns:brok=\"http://xml.kamsoft.pl/ws/broker\">   <soapenv:Header>       <com:session id=\"${'$'}SESSION${'$'}\"  xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>      <com:authToken id=\"${'$'}TOKEN${'$'}\" xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>   </soapenv:Header>   <soapenv:Body>      <brok:executeService>         <com:location>            <com:namespace>nfz.gov.pl/ws/broker/cwu</com:namespace>            <com:localname>checkCWU</com:localname>            <com:version>5.0</com:version>         </com:location>         <brok:date>${'$'}TIMESTAMP${'$'}.000+01:00</brok:date>              <brok:payload>   \t\t<brok:textload>\t\t\t<ewus:status_cwu_pyt xmlns:ewus=\"https://ewus.nfz.gov.pl/ws/broker/ewus/status_cwu/v5\">\t\t\t\t<ewus:numer_pesel>${'$'}PESEL${'$'}</ewus:numer_pesel>\t\t\t\t<ewus:system_swiad nazwa=\"eMPendium\" wersja=\"1.8\"></ewus:system_swiad>\t\t\t</ewus:status_cwu_pyt>\t\t</brok:textload>        </brok:payload>          </brok:executeService>   </soapenv:Body></soapenv:Envelope>"
            .replace("${'$'}SESSION${'$'}", session)
            .replace("${'$'}TOKEN${'$'}", token)
            .replace("${'$'}TIMESTAMP${'$'}", timestamp)
            .replace("${'$'}PESEL${'$'}", pesel)

    }

    companion object {
        /**
         * Gives the same result as copy(pesel = newPesel): the timestamp is kept, not renewed.
         */
        fun withPesel(checkRequest: CheckRequest, newPesel: String): CheckRequest {
            return CheckRequest(
                checkRequest.session,
                checkRequest.token,
                newPesel,
                checkRequest.timestamp
            )
        }
    }
}
