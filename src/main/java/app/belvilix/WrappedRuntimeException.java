/*
 * Wraps any throwable in an unchecked exception and keeps it as the cause.
 */
package app.belvilix;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable e) {
        super(e);
    }
}
