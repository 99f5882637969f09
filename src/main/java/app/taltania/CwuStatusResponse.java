package app.taltania;

/**
 * The checkCWU reply (BrokerSoap.parseStatusResponse): status "1" found, "0" no data, "-1" PESEL
 * out of date, "-99" error; insurance status, patient names, record mark and notes.
 */
public class CwuStatusResponse {
    public String operationId;
    public long operationTimeMillis;
    public String info;
    public String status;
    public String recordMark;
    public String ubezpStatus;
    public String firstName;
    public String lastName;
    public String faultString;
}
