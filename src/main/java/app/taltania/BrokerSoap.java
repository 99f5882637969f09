/*
 * Builds the CWU status-check envelope for one PESEL and parses the broker's reply into a
 * CwuStatusResponse. buildStatusRequest takes the session and token ids from the log entry's
 * session object, cast to the c_2 type that AuthSoap.parseLoginResponse fills, stamps the current
 * time and inserts the escaped PESEL. parseStatusResponse walks the reply with a namespace-aware
 * pull parser, matches elements by local name, and uses AuthSoap.parseAttributes for attribute
 * maps.
 */
package app.taltania;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import log.LogEntry;

public abstract class BrokerSoap {
    public static String brokerUrl = "https://ewus.nfz.gov.pl/ws-broker-server-ewus/services/ServiceBroker";

    /**
     * The request date is $TIMESTAMP$ followed by a fixed ".000+01:00", so only a
     * seconds-precision local time is filled in while the milliseconds and offset stay literal.
     */
    private static String statusTemplate =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:com=\"http://xml.kamsoft.pl/ws/common\" xmlns:brok=\"http://xml.kamsoft.pl/ws/broker\">" +
            "   <soapenv:Header>" +
            "       <com:session id=\"$SESSION$\"  xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>" +
            "      <com:authToken id=\"$TOKEN$\" xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>" +
            "   </soapenv:Header>" +
            "   <soapenv:Body>" +
            "      <brok:executeService>" +
            "         <com:location>" +
            "            <com:namespace>nfz.gov.pl/ws/broker/cwu</com:namespace>" +
            "            <com:localname>checkCWU</com:localname>" +
            "            <com:version>5.0</com:version>" +
            "         </com:location>" +
            "         <brok:date>$TIMESTAMP$.000+01:00</brok:date>" +
            "              <brok:payload>" +
            "   \t\t<brok:textload>" +
            "\t\t\t<ewus:status_cwu_pyt xmlns:ewus=\"https://ewus.nfz.gov.pl/ws/broker/ewus/status_cwu/v5\">" +
            "\t\t\t\t<ewus:numer_pesel>$PESEL$</ewus:numer_pesel>" +
            "\t\t\t\t<ewus:system_swiad nazwa=\"ClinicSuite\" wersja=\"1.8\"></ewus:system_swiad>" +
            "\t\t\t</ewus:status_cwu_pyt>" +
            "\t\t</brok:textload>" +
            "        </brok:payload>" +
            "          </brok:executeService>" +
            "   </soapenv:Body></soapenv:Envelope>";

    /**
     * Session and token come from c and d of the entry's session object, and both must be non-null
     * because String.replace throws NullPointerException on a null replacement.
     */
    public static String buildStatusRequest(final LogEntry logEntry) {
        String statusRequest = statusTemplate.replace("$SESSION$", (String) ((androidx.recyclerview.widget.c_2) logEntry.session).c);
        statusRequest = statusRequest.replace("$TOKEN$", (String) ((androidx.recyclerview.widget.c_2) logEntry.session).d);

        // SimpleDateFormat is not thread-safe, so a new instance per call avoids sharing one; it
        // formats in the default time zone, and the template supplies the fraction and offset.
        final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("pl_PL"));

        final String dateNow = datetimeFormat.format(new Date());

        statusRequest = statusRequest.replace("$TIMESTAMP$", dateNow);
        // The PESEL sits in text content, so escapeXml is enough there; a null PESEL throws
        // NullPointerException.
        statusRequest = statusRequest.replace("$PESEL$", AuthSoap.escapeXml((String) logEntry.pesel));

        return statusRequest;
    }

    /**
     * With these defaults a reply with no matching elements gives empty names, record mark and
     * info and an ubezpStatus of "-1"; status and operationId are not given defaults here.
     */
    public static CwuStatusResponse parseStatusResponse(String xml) throws IOException, XmlPullParserException {
        final CwuStatusResponse mCwuStatusResponse = new CwuStatusResponse();
        mCwuStatusResponse.firstName = "";
        mCwuStatusResponse.lastName = "";
        mCwuStatusResponse.recordMark = "";
        mCwuStatusResponse.ubezpStatus = "-1";
        mCwuStatusResponse.info = "";

        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        final XmlPullParser xpp = factory.newPullParser();

        xpp.setInput(new StringReader(xml));

        int eventType = xpp.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (xpp.getName().equals("status_cwu_odp")) {
                    final HashMap<String, String> attrs = AuthSoap.parseAttributes(xpp);

                    if (attrs != null && attrs.containsKey("id_operacji")) {
                        mCwuStatusResponse.operationId = attrs.get("id_operacji");
                    }

                    if (attrs != null && attrs.containsKey("data_czas_operacji")) {
                        try {
                            final String dateTime = attrs.get("data_czas_operacji");
                            // The offset is matched as literal text rather than parsed as a zone,
                            // so the time is read in the default time zone; any value not in this
                            // exact form, such as one without milliseconds, lands in the catch and
                            // sets operationTimeMillis to 0.
                            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+01:00'", new Locale("pl_PL")).parse(dateTime);
                            mCwuStatusResponse.operationTimeMillis = date.getTime();
                        }
                        catch (Exception e) {
                            mCwuStatusResponse.operationTimeMillis = 0;
                        }
                    }
                }

                if (xpp.getName().equals("informacja")) {
                    final HashMap<String, String> attrs = AuthSoap.parseAttributes(xpp);

                    if (attrs != null && attrs.containsKey("wartosc")) {
                        mCwuStatusResponse.info = attrs.get("wartosc");
                    }
                }

                if (xpp.getName().equals("status_cwu")) {
                    // A status of "0" or "-1" stops parsing at once, so later elements such as
                    // names and status_ubezp are never read and keep their defaults; any other
                    // status lets the loop go on.
                    mCwuStatusResponse.status = xpp.nextText();

                    if (mCwuStatusResponse.status.equals("0") || mCwuStatusResponse.status.equals("-1")) {
                        break;
                    }
                }

                if (xpp.getName().equals("status_ubezp")) {
                    // Attributes are read before nextText because nextText moves the parser off
                    // the start tag, after which parseAttributes would return null.
                    final HashMap<String, String> attrs = AuthSoap.parseAttributes(xpp);

                    if (attrs != null && attrs.containsKey("ozn_rec")) {
                        mCwuStatusResponse.recordMark = attrs.get("ozn_rec");
                    }

                    // Finding status_ubezp sets status to "1" whatever status_cwu said before it.
                    mCwuStatusResponse.status = "1";
                    mCwuStatusResponse.ubezpStatus = xpp.nextText();
                }

                if (xpp.getName().equals("imie")) {
                    mCwuStatusResponse.firstName = xpp.nextText();
                }

                if (xpp.getName().equals("nazwisko")) {
                    mCwuStatusResponse.lastName = xpp.nextText();
                }

                if (xpp.getName().equals("sessionError")) {
                }

                // A SOAP fault sets status to "-99", though a later status_cwu or status_ubezp
                // element would overwrite it.
                if (xpp.getName().equals("faultstring")) {
                    mCwuStatusResponse.faultString = xpp.nextText();
                    mCwuStatusResponse.status = "-99";
                }
            }

            eventType = xpp.next();
        }

        return mCwuStatusResponse;
    }
}
