/*
 * Holds the outcome of a login and fills it by walking a SOAP reply with a namespace-aware pull
 * parser, which matches elements by local name only. The session and auth token come from the id
 * attribute of their elements, a faultstring marks failure, and loginReturn supplies the message
 * text. Fields are set in document order, so a later element overrides what an earlier one set.
 */
package app.garnebex

import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

data class AuthenticateResponse(
    var LoginResult: Int = 0,
    var Session: String? = null,
    var Auth: String? = null,
    var FaultCode: String? = null,
    var LoginMsg: String? = null
) {

    constructor(str: String) : this() {
        // Starts as empty rather than null, so it stays empty when the reply has no loginReturn
        // element.
        LoginMsg = ""
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()

        parser.setInput(StringReader(str))
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "session") {
                        val atr = SoapTransport.parse(parser)
                        if (atr != null && atr.containsKey("id")) {
                            Session = atr["id"]
                            // One of session or authToken is enough for LoginResult 1. A
                            // faultstring that comes later sets it back to 0, and one that came
                            // earlier is overridden.
                            LoginResult = 1
                        }
                    }
                    if (parser.name == "authToken") {
                        val atr = SoapTransport.parse(parser)
                        if (atr != null && atr.containsKey("id")) {
                            Auth = atr["id"]
                            LoginResult = 1
                        }
                    }

                    if (parser.name == "loginReturn") {
                        // nextText moves the parser to the end tag, so the faultstring check below
                        // cannot match on this same event.
                        var nt = parser.nextText()
                        // messages marked with code [000] are not shown
                        if (nt.contains("[000]")) {
                            nt = ""
                        }
                        LoginMsg = nt
                    }
                    if (parser.name == "faultstring") {
                        FaultCode = parser.nextText()
                        LoginResult = 0
                    }
                }
            }
            eventType = parser.next()
        }
    }
}
