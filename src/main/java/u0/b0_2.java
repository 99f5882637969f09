/*
 * Implementation of q1.g0_2 whose only method, a(), does nothing.
 */
package u0;

public final class b0_2 implements q1.g0_2 {

    @Override
    public final void a() {
    }
}
