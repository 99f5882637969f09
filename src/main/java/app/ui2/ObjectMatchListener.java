/*
 * Sets matched as soon as any event passed to b is the target object itself; nothing here resets
 * the flag.
 */
package app.ui2;

public final class ObjectMatchListener implements l3.a0_2 {
    public final l2.o0_2 target;
    public boolean matched;

    public ObjectMatchListener(l2.o0_2 target) {
        this.target = target;
    }

    @Override
    public final void b(l3.z_2 source, Object event) {
        // Identity (==) decides the match, so an equal but distinct object does not count.
        if (event == this.target) {
            this.matched = true;
        }
    }
}
