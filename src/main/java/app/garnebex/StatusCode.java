package app.garnebex;

/* Integer code of an insurance status label listed in {@link StatusCatalog}. */
public final class StatusCode {
    /**
     * Code values in use run 0 to 9, each belonging to one label.
     */
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
