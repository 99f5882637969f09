/*
 * Builds the SOAP envelopes sent to the authentication service and reads the login reply back.
 * buildLoginRequest picks one of four credential layouts from the request's domain, type and
 * identifier, fills the placeholders with escaped values and returns the XML text.
 * parseLoginResponse walks the reply with a namespace-aware pull parser and copies the session id,
 * token id, return message and fault text into a c_2 object. parseAttributes turns the current
 * start tag's attributes into a map, and BrokerSoap reuses it together with escapeXml.
 */
package app.taltania;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import model.LoginRequest;

public abstract class AuthSoap {
    public static String authUrl = "https://ewus.nfz.gov.pl/ws-broker-server-ewus/services/Auth";

    /**
     * Domain codes for which the login carries only the domain, login and mfaTotp items; any other
     * domain also gets a type item and possibly an identifier item. Matching is exact string
     * equality, so "7" does not match "07".
     */
    public static final List knownCodes = Arrays.asList("02", "03", "07", "10", "13", "14", "15", "16");

    /**
     * Logout envelope whose header carries $SESSION$ and $TOKEN$ placeholders, the same pair
     * BrokerSoap fills from the c and d values that parseLoginResponse stores.
     */
    public static final String logoutTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:auth=\"http://xml.kamsoft.pl/ws/kaas/login_types\" xmlns:com=\"http://xml.kamsoft.pl/ws/common\">" +
                    "<soapenv:Header>" +
                    "       <com:session id=\"$SESSION$\"  xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>" +
                    "      <com:authToken id=\"$TOKEN$\" xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>" +
                    "   </soapenv:Header>" +
                    "<soapenv:Body><auth:logout></auth:logout></soapenv:Body></soapenv:Envelope>";

    // Escapes a value placed in XML text content.
    static String escapeXml(String value) {
        // The ampersand must be replaced first, or the "&" in "&lt;" and "&gt;" would be escaped
        // again into "&amp;lt;". Quotes are left alone, so this is only fit for text content, not
        // attribute values.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // Splits a CDATA terminator inside a value placed in a CDATA section.
    static String escapeCdata(String value) {
        // CDATA cannot contain "]]>", so each occurrence is split across two sections: "a]]>b"
        // becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b" once the surrounding
        // CDATA markers are added by the template.
        return value.replace("]]>", "]]]]><![CDATA[>");
    }

    /**
     * Each value goes through escapeXml or escapeCdata depending on whether its slot is plain text
     * or a CDATA section; because both call String.replace on the value, domain, login, password
     * and mfaTotp must be non-null in every branch or a NullPointerException is thrown.
     */
    public static String buildLoginRequest(final LoginRequest loginRequest) {
        final String template = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:auth=\"http://xml.kamsoft.pl/ws/kaas/login_types\"><soapenv:Header/>\n" +
                "        <soapenv:Body><auth:login> \n" +
                "                <auth:credentials> \n" +
                "                        <auth:item><auth:name>domain</auth:name><auth:value><auth:stringValue>$OW$</auth:stringValue></auth:value></auth:item> \n" +
                "                        $REQ$\n" +
                "                        <auth:item><auth:name>login</auth:name><auth:value><auth:stringValue><![CDATA[$LOGIN$]]></auth:stringValue></auth:value></auth:item>\n" +
                "                        <auth:item><auth:name>mfaTotp</auth:name><auth:value><auth:stringValue>$MFA$</auth:stringValue></auth:value></auth:item>\n" +
                "                </auth:credentials>\n" +
                "                <auth:password><![CDATA[$PASSWORD$]]></auth:password> \n" +
                "            </auth:login></soapenv:Body>\n" +
                "        </soapenv:Envelope>";

        // Three variants are made by filling $REQ$: catalogTemplate adds a type item, swdTemplate
        // adds a type and an idntSwd item, and defaultTemplate removes the slot so no extra items
        // appear.
        final String catalogTemplate = template.replace(
                "$REQ$",
                "<auth:item><auth:name>type</auth:name><auth:value><auth:stringValue>$TYPE$</auth:stringValue></auth:value></auth:item>"
        );

        final String swdTemplate = template.replace(
                "$REQ$",
                "<auth:item><auth:name>type</auth:name><auth:value><auth:stringValue>$TYPE$</auth:stringValue></auth:value></auth:item>" +
                        "<auth:item><auth:name>idntSwd</auth:name><auth:value><auth:stringValue><![CDATA[$IDENT$]]></auth:stringValue></auth:value></auth:item>"
        );

        final String defaultTemplate = template.replace(
                "$REQ$",
                ""
        );

        // Example: domain "03" is in knownCodes, so the envelope holds only the domain, login and
        // mfaTotp items and the request's type and identifier are ignored.
        if (knownCodes.contains((String) loginRequest.domain)) {
            return defaultTemplate
                    .replace("$OW$", escapeXml((String) loginRequest.domain))
                    .replace("$LOGIN$", escapeCdata((String) loginRequest.login))
                    .replace("$PASSWORD$", escapeCdata((String) loginRequest.password))
                    .replace("$MFA$", escapeXml((String) loginRequest.mfaTotp));
        }
        else {
            // Outside the known codes, type must be non-null because equals is called on it; only
            // the exact, case-sensitive "SWD" selects the idntSwd layout.
            if (((String) loginRequest.type).equals("SWD")) {
                return swdTemplate
                        .replace("$IDENT$", escapeCdata((String) loginRequest.identifier))
                        .replace("$TYPE$", escapeXml((String) loginRequest.type))
                        .replace("$OW$", escapeXml((String) loginRequest.domain))
                        .replace("$LOGIN$", escapeCdata((String) loginRequest.login))
                        .replace("$PASSWORD$", escapeCdata((String) loginRequest.password))
                        .replace("$MFA$", escapeXml((String) loginRequest.mfaTotp));
            }
            else if (loginRequest.identifier != null && !((String) loginRequest.identifier).isEmpty()) {
                // Any other type with a non-empty identifier gets an idntLek item instead, built
                // inline from the base template rather than from a prebuilt variant.
                return template
                        .replace(
                                "$REQ$",
                                "<auth:item><auth:name>type</auth:name><auth:value><auth:stringValue>$TYPE$</auth:stringValue></auth:value></auth:item>" +
                                        "<auth:item><auth:name>idntLek</auth:name><auth:value><auth:stringValue><![CDATA[$IDENT$]]></auth:stringValue></auth:value></auth:item>"
                        )
                        .replace("$IDENT$", escapeCdata((String) loginRequest.identifier))
                        .replace("$TYPE$", escapeXml((String) loginRequest.type))
                        .replace("$OW$", escapeXml((String) loginRequest.domain))
                        .replace("$LOGIN$", escapeCdata((String) loginRequest.login))
                        .replace("$PASSWORD$", escapeCdata((String) loginRequest.password))
                        .replace("$MFA$", escapeXml((String) loginRequest.mfaTotp));
            }
            else {
                // A non-SWD type whose identifier is null or "" ends here, so the envelope carries
                // the type item but no identifier item.
                return catalogTemplate
                        .replace("$TYPE$", escapeXml((String) loginRequest.type))
                        .replace("$OW$", escapeXml((String) loginRequest.domain))
                        .replace("$LOGIN$", escapeCdata((String) loginRequest.login))
                        .replace("$PASSWORD$", escapeCdata((String) loginRequest.password))
                        .replace("$MFA$", escapeXml((String) loginRequest.mfaTotp));
            }
        }
    }

    /**
     * XmlPullParser reports -1 attributes when the current event is not a start tag, so null here
     * means the parser is no longer on a tag; every caller checks for null before using the map.
     */
    public static HashMap parseAttributes(XmlPullParser parser) {
        final int count = parser.getAttributeCount();

        if (count == -1) {
            return null;
        }

        final HashMap<String, String> result = new HashMap<>(count);

        for (int i = 0; i < count; i++) {
            result.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        return result;
    }

    /**
     * f starts as "" so a reply without a loginReturn element leaves it empty; b gets no default
     * here, and the last of session, authToken or faultstring in document order decides whether it
     * ends as 1 or 0.
     */
    public static androidx.recyclerview.widget.c_2 parseLoginResponse(String xml) throws IOException, XmlPullParserException {
        final androidx.recyclerview.widget.c_2 mLoginResponse = new androidx.recyclerview.widget.c_2();
        mLoginResponse.f = "";

        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Namespace awareness makes getName return the local name, so a prefixed element such as
        // "com:session" matches "session" whatever prefix the server uses.
        factory.setNamespaceAware(true);
        final XmlPullParser xpp = factory.newPullParser();

        xpp.setInput(new StringReader(xml));

        int eventType = xpp.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.getName().equals("session")) {
                    final HashMap<String, String> attrs = parseAttributes(xpp);

                    if (attrs != null && attrs.containsKey("id")) {
                        mLoginResponse.c = attrs.get("id");
                        mLoginResponse.b = 1;
                    }
                }

                if (xpp.getName().equals("authToken")) {
                    final HashMap<String, String> attrs = parseAttributes(xpp);

                    if (attrs != null && attrs.containsKey("id")) {
                        mLoginResponse.d = attrs.get("id");
                        mLoginResponse.b = 1;
                    }
                }

                if (xpp.getName().equals("loginReturn")) {
                    final String v = xpp.nextText();
                    
                    // A return text starting with "[000]" clears f, while any other text is stored
                    // whole, bracketed prefix included.
                    if (v.startsWith("[000]")) {
                        mLoginResponse.f = "";
                    }
                    else {
                        mLoginResponse.f = v;
                    }
                }

                // A fault sets b back to 0 even if session and token ids were read earlier, and
                // its text goes into e.
                if (xpp.getName().equals("faultstring")) {
                    mLoginResponse.e = xpp.nextText();
                    mLoginResponse.b = 0;
                }
            }

            // nextText leaves the parser on the element's end tag, so this next() steps past it
            // without skipping any following start tag.
            eventType = xpp.next();
        }

        return mLoginResponse;
    }
}
