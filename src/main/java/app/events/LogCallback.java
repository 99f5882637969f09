/*
 * Receives one result with its event code, id, error, body bytes and response headers.
 */
package app.events;

import java.util.Map;

public interface LogCallback {
    void onResult(String eventCode, int id, Throwable error, byte[] data, Map responseHeaders);
}
