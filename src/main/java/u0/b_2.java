/*
 * Implements b3.r0_2 through two shared instances, b with kind 0 and c with kind 1. The four
 * int-returning methods delegate to y6.a_2 helpers with the same arguments whatever the kind. h()
 * differs by kind. Kind 0 calls w(constraint) on every list element and wraps the results in a
 * g1.n0_2, while any other kind ignores the list and uses the shared d object. Both take their
 * width and height from c4.a_2.i and c4.a_2.h of the constraint.
 */
package u0;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements b3.r0_2 {

    public static final b_2 b;
    public static final b_2 c;

    public static final c2.a_2 d;

    static {
        b = new b_2(0);
        c = new b_2(1);
        d = new c2.a_2(25);
    }

    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }

    @Override
    public final int b(b3.r_2 scope, List list, int extent) {
        // Both arms make the same call, so kind has no effect here.
        switch (a) {
            default:
                return y6.a_2.k(this, scope, list, extent);
            case 1:
                return y6.a_2.k(this, scope, list, extent);
        }
    }

    @Override
    public final int j(b3.r_2 scope, List list, int extent) {
        switch (a) {
            default:
                return y6.a_2.r(this, scope, list, extent);
            case 1:
                return y6.a_2.r(this, scope, list, extent);
        }
    }

    @Override
    public final int f(b3.r_2 scope, List list, int extent) {
        switch (a) {
            default:
                return y6.a_2.p(this, scope, list, extent);
            case 1:
                return y6.a_2.p(this, scope, list, extent);
        }
    }

    @Override
    public final int g(b3.r_2 scope, List list, int extent) {
        switch (a) {
            default:
                return y6.a_2.m(this, scope, list, extent);
            case 1:
                return y6.a_2.m(this, scope, list, extent);
        }
    }

    @Override
    public final b3.s0_2 h(b3.t0_2 scope, List list, long constraint) {

        switch (a) {
            // This default arm comes first but catches only kinds other than 0, so c (kind 1)
            // lands here.
            default:
                int width = c4.a_2.i(constraint);
                int height = c4.a_2.h(constraint);

                return scope.s(width, height, hh.s_2.s, d);

            case 0:
                // Presized to the list's size, so an empty list gives an empty array.
                ArrayList array = new ArrayList<>(list.size());
                int count = list.size();

                for (int i = 0; i < count; ++i) {
                    array.add(((b3.q0_2) list.get(i)).w(constraint));
                }

                int width2 = c4.a_2.i(constraint);
                int height2 = c4.a_2.h(constraint);

                g1.n0_2 place = new g1.n0_2(1, array);

                return scope.s(width2, height2, hh.s_2.s, place);
        }
    }
}
