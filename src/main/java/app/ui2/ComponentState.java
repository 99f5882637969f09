/*
 * Starts with one kind-0 PolymorphicHelper shared by primary and current, whose default branch
 * sets up a z1.c_2 store, plus an unset dirty flag.
 */
package app.ui2;

public final class ComponentState {
    public final PolymorphicHelper primary;
    public final PolymorphicHelper current;
    public boolean dirty;
    public q1.f_2 current_;

    public ComponentState() {
        PolymorphicHelper helper = new PolymorphicHelper(0);
        this.primary = helper;
        this.current = helper;
    }
}
