/*
 * Parses a broker reply to checkCWU into flat fields and keeps the raw text in WholeMessage. A
 * namespace-aware pull parser walks the start tags by local name: operation id and time come from
 * status_cwu_odp attributes, extra info from informacja, the status from status_cwu or
 * status_ubezp, names from imie and nazwisko, and faults from faultstring. CheckStatus "-99" marks
 * a fault, the same value BrokerClient uses for transport failures. Parsing stops early on status
 * 0 or -1, so anything after that element is never read.
 */
package app.garnebex

import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

data class CheckResponse(
    var CheckStatus: String? = null,
    var StatusUbezp: String? = null,
    var FaultCode: String? = null,
    var WholeMessage: String? = null,
    var Name: String? = null,
    var Surname: String? = null,
    var ExtraData: String? = null,
    var ReceiptType: String? = null,
    var Ident: String? = null,
    var Pesel: String? = null,
    var IsSessionError: Boolean = false,
    var Timestamp: Long = 0
) {

    constructor(str: String) : this() {
        // Text fields start empty and StatusUbezp starts at "-1", so fields absent from the reply
        // read as these values rather than null.
        Pesel = ""
        ExtraData = ""
        Name = ""
        Surname = ""
        ReceiptType = ""
        WholeMessage = str
        StatusUbezp = "-1"
        IsSessionError = false
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()

        parser.setInput(StringReader(str))
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "status_cwu_odp") {
                        val atr = SoapTransport.parse(parser)
                        if (atr != null && atr.containsKey("id_operacji")) {
                            Ident = atr["id_operacji"]
                        }
                        if (atr != null && atr.containsKey("data_czas_operacji")) {
                            try {
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'+01:00'",
                                    Locale("pl_PL")
                                )
                                // The offset is matched as literal text and not applied, so
                                // SimpleDateFormat reads the time in its default zone. A value
                                // with another offset, or without milliseconds, fails to parse and
                                // gives 0; a missing attribute also leaves 0.
                                Timestamp = format.parse(atr["data_czas_operacji"]!!).time
                            } catch (e: Exception) {
                                Timestamp = 0
                            }
                        }
                    }
                    if (parser.name == "informacja") {
                        val atr = SoapTransport.parse(parser)
                        if (atr != null && atr.containsKey("wartosc")) {
                            // When there are several informacja elements, the last one wins.
                            ExtraData = atr["wartosc"]
                        }
                    }
                    if (parser.name == "status_cwu") {
                        CheckStatus = parser.nextText()
                        // statuses 0 and -1 end parsing of the response
                        if (CheckStatus == "0" || CheckStatus == "-1") {
                            // break leaves the while loop, not just the when, so name and
                            // insurance elements that follow are skipped. For example, status_cwu
                            // 0 leaves Name and Surname empty and StatusUbezp at -1.
                            break
                        }
                    }
                    if (parser.name == "status_ubezp") {
                        // Attributes are read while the parser is still on the start tag, before
                        // nextText moves past it.
                        val atr = SoapTransport.parse(parser)
                        if (atr != null && atr.containsKey("ozn_rec")) {
                            ReceiptType = atr["ozn_rec"]
                        }
                        // Any status_ubezp element forces CheckStatus to 1, overriding the value
                        // taken from status_cwu.
                        CheckStatus = "1"
                        StatusUbezp = parser.nextText()
                    }
                    if (parser.name == "imie") {
                        Name = parser.nextText()
                    }
                    if (parser.name == "nazwisko") {
                        Surname = parser.nextText()
                    }

                    if (parser.name == "sessionError") {
                        // Set by the element's presence alone; its content is ignored.
                        IsSessionError = true
                    }
                    if (parser.name == "faultstring") {
                        FaultCode = parser.nextText()
                        CheckStatus = "-99"
                    }
                }
            }
            eventType = parser.next()
        }
    }
}
