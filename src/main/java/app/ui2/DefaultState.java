/*
 * Exposes one q1.o2_2 built around EmptyContext.INSTANCE, created once when the class loads.
 */
package app.ui2;

public abstract class DefaultState {
    public static final q1.o2_2 defaultInstance = new q1.o2_2(EmptyContext.INSTANCE);
}
