/*
 * Three-argument function that takes g1.g1_2 and g0_2 objects from the composer on each call,
 * creating each one and passing it to i0 when L() returns the q1.l_2.a marker. It builds a b1_2
 * from those objects and its captured fields. It returns the modifier that w2.c_2.d makes from a
 * function reference bound to that b1_2. The reference is rebuilt whenever h(handler) returns true
 * or L() returns the marker.
 */
package u0;

import kotlin.jvm.functions.Function1;

public final class c1_2 implements vh.o_2 {

    public final s0_2 s;
    public final g1.b1_2 t;
    public final u3.x_2 u;
    public final boolean v;
    public final boolean w;
    public final u3.q_2 x;
    public final o1_2 y;
    public final Function1 z;
    public final int A;

    public c1_2(
            s0_2 logger,
            g1.b1_2 keyboard,
            u3.x_2 layout,
            boolean enabled,
            boolean repeating,
            u3.q_2 resolver,
            o1_2 options,
            Function1 onResult,
            int maxLines
    ) {
        this.s = logger;
        this.t = keyboard;
        this.u = layout;
        this.v = enabled;
        this.w = repeating;
        this.x = resolver;
        this.y = options;
        this.z = onResult;
        this.A = maxLines;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Integer) p3).getClass();
        // p2 is cast through q1.m_2 to q1.q_2, so callers must pass an object of that class, and
        // p1 is not used.
        q1.q_2 restartableFunc = (q1.q_2) ((q1.m_2) p2);
        restartableFunc.X(851809892);
        Object remembered = restartableFunc.L();
        q1.e_2 subscriber = q1.l_2.a;

        // Only when L() returns the marker is a new object created and passed to i0. Otherwise the
        // object L() returned is reused.
        if (remembered == subscriber) {
            remembered = new g1.g1_2();
            restartableFunc.i0(remembered);
        }

        g1.g1_2 focusState = (g1.g1_2) remembered;
        remembered = restartableFunc.L();

        if (remembered == subscriber) {
            remembered = new g0_2();
            restartableFunc.i0(remembered);
        }

        g0_2 holder = (g0_2) remembered;
        // A new b1_2 is built on every call, and h(handler) then decides whether the reference
        // below is rebuilt.
        b1_2 handler = new b1_2(this.s, this.t, this.u, this.v, this.w, focusState,
                this.x, this.y, holder, this.z, this.A);

        boolean loadable2 = restartableFunc.h(handler);
        remembered = restartableFunc.L();

        if (loadable2 || remembered == subscriber) {
            // The reference is described by the name process and a descriptor that takes a
            // KeyEvent and returns boolean.
            a1.g_2 adapted = new a1.g_2(1,
                    handler,
                    b1_2.class,
                    "process",
                    "process-ZmokQxo(Landroid/view/KeyEvent;)Z",
                    0,
                    14);

            restartableFunc.i0(adapted);
            remembered = adapted;
        }

        // The object read from L() is cast to ci.g_2 and then to Function1, so whatever i0 stored
        // in this slot must be both.
        Function1 onKeyEvent = (Function1) (ci.g_2) remembered;
        e2.s_2 keyModifier = w2.c_2.d(onKeyEvent);
        restartableFunc.p(false);
        return keyModifier;
    }
}
