/*
 * Provides one INSTANCE and one shared EmptyState, which SharedRefHolder uses as its starting
 * value.
 */
package app.ui2;

public final class SharedDefaults implements kh.f_2, s3.p_2 {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final EmptyState sharedEmpty = new EmptyState();
}
