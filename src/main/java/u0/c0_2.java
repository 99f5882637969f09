/*
 * Implementation of g1.l_2 whose a() returns the long given to the constructor.
 */
package u0;

public final class c0_2 implements g1.l_2 {

    public final long a;

    public c0_2(long color) {
        this.a = color;
    }

    @Override
    public final long a() {
        return this.a;
    }
}
