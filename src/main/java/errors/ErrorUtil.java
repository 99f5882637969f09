/*
 * Every call throws IllegalArgumentException with the given message and never returns normally.
 */
package errors;

/** Rejects a call with an unknown argument. */
public final class ErrorUtil {
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
