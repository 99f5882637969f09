/*
 * Holds one shared instance with no state, created once when the class is initialized.
 */
package mn;

public final class DefaultHolder {

    public static final DefaultHolder DEFAULT;

    static {
        DefaultHolder defaultHolder = new DefaultHolder();

        DEFAULT = defaultHolder;
    }
}
