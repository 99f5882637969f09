/*
 * Immutable bundle of the values each c1_2 call gathers, plus an m0_2 taken from r_2.b. Its a()
 * method copies a command list, puts a new u3.h_2 at the front, passes the result to o() on the d
 * field of a, and hands what comes back to the k callback.
 */
package u0;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class b1_2 {

    public final s0_2 a;
    public final g1.b1_2 b;
    public final u3.x_2 c;

    public final boolean d;
    public final boolean e;

    public final g1.g1_2 f;
    public final u3.q_2 g;
    public final o1_2 h;
    public final g0_2 i;
    public final m0_2 j;
    public final Function1 k;

    public final int l;

    public b1_2(
            s0_2 logger,
            g1.b1_2 keyboard,
            u3.x_2 layout,
            boolean focused,
            boolean enabled,
            g1.g1_2 focusState,
            u3.q_2 measureSource,
            o1_2 options,
            g0_2 holder,
            Function1 onResult,
            int maxLines
    ) {
        m0_2 sizes = r_2.b;

        this.a = logger;
        this.b = keyboard;
        this.c = layout;

        this.d = focused;
        this.e = enabled;

        this.f = focusState;
        this.g = measureSource;
        this.h = options;
        this.i = holder;
        this.j = sizes;
        this.k = onResult;

        this.l = maxLines;
    }

    public final void a(List commands) {
        t5.d_2 entry = a.d;

        ArrayList layoutState = new ArrayList<>(commands);
        // Inserting at index 0 shifts each given command back one place. The caller's list is not
        // modified, because only the copy changes.
        layoutState.add(0, new u3.h_2());

        u3.x_2 builder = entry.o(layoutState);

        k.invoke(builder);
    }
}
