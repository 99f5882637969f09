/*
 * Always throws IllegalArgumentException, whose message is the given text followed directly by the
 * URI.
 */
package analytics;

import android.net.Uri;

/** Rejects a content URI the caller does not serve. */
public final class Analytics2 {
    public static void reportUri(Uri uri, String message) {
        throw new IllegalArgumentException(message + uri);
    }
}
