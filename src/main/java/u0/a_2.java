/*
 * Two composable functions that each compute a change mask from their parameters and run their
 * body or call R() depending on O(). If r() returns non-null, each then stores in its d field an
 * object built from its own arguments. a() remembers a q0.r0_2 callback built from the provider
 * and forwards it with the modifier and stroke width. b() applies the constants b and a to a
 * modifier.
 */
package u0;

import kotlin.jvm.functions.Function1;

import app.callbacks.o2_2;
import app.callbacks.w6_2;

public abstract class a_2 {

    public static final float a;
    public static final float b;

    static {
        a = 25;
        // b = 25 × 2 / 2.4142137, about 20.71.
        b = a * 2.0F / 2.4142137F;
    }

    public static final void a(
            g1.l_2 progressProvider,
            e2.s_2 modifier,
            long strokeWidth,
            q1.m_2 composer,
            int $changed
    ) {
        q1.q_2 restartableFunc = (q1.q_2) composer;

        restartableFunc.Z(1776202187);

        // The provider takes bit pair 4/2 and the modifier pair 32/16, and 0x80 is always set.
        // With $changed 0 and both f() calls true, the mask is 4 | 32 | 0x80 = 0xA4.
        int flags = $changed | (restartableFunc.f(progressProvider) ? 4 : 2);
        flags = (restartableFunc.f(modifier) ? 32 : 16) | flags | 0x80;

        // 0x93 keeps bit 0 and the three parameter pairs. The test is false only when those bits
        // equal 146 (0x92, that is 2 | 16 | 128).
        if (restartableFunc.O((flags & 1), (flags & 0x93) != 146)) {
            restartableFunc.T();
            int mask0;
            if (($changed & 1) != 0 && !restartableFunc.y()) {
                restartableFunc.R();
                mask0 = flags & (~0x380);
            } else {
                mask0 = flags & (~0x380);
                // On this path the strokeWidth argument is replaced by a fixed constant.
                strokeWidth = 9205357640488583168L;
            }
            restartableFunc.q();

            // flags2 is 1 only when the provider's pair equals 4. The callback is then rebuilt, as
            // it also is when L() returns the q1.l_2.a marker.
            int flags2 = 4 == (mask0 & 0xe) ? 1 : 0;
            Object prev = restartableFunc.L();

            if (flags2 != 0 || prev == q1.l_2.a) {
                q0.r0_2 func = new q0.r0_2(9, progressProvider);
                restartableFunc.i0(func);
                prev = func;
            }

            e2.s_2 modifier2 = l3.q_2.a(modifier, false, (Function1) prev);
            // mask0 & 0xe keeps the provider's bits, and 0x1b0 sets the bit pairs for the next
            // arguments.
            no.a_2.a(progressProvider, e2.d_2.t,
                    y1.d_2.c(-1653527038, new m1.o0_2(strokeWidth, modifier2), restartableFunc),
                    restartableFunc, mask0 & 0xe | 0x1b0);

        } else {
            restartableFunc.R();
        }

        q1.n1_2 scopeUpdate = restartableFunc.r();

        if (scopeUpdate != null) {
            // The stored object carries the same four arguments, so the function can be called
            // again with them.
            scopeUpdate.d = new o2_2(progressProvider, modifier, strokeWidth, $changed);
        }
    }

    public static final void b(e2.s_2 modifier, q1.m_2 composer, int mask0, int defaultMask) {
        q1.q_2 restartableFunc = (q1.q_2) composer;
        restartableFunc.Z(694251107);

        int flags;
        // Bit 0 of defaultMask marks the modifier as omitted. In that case 6 is set in the mask
        // and the modifier later becomes e2.p_2.b.
        int default1 = defaultMask & 1;

        if (default1 != 0)
            flags = mask0 | 6;
        else
            flags = (restartableFunc.f(modifier) ? 4 : 2) | mask0;

        // (flags & 3) != 2 is false only when bit 0 is clear and bit 1 is set.
        if (restartableFunc.O((flags & 1), (flags & 3) != 2)) {

            if (default1 != 0)
                modifier = e2.p_2.b;

            // Passes b (about 20.71) before a (25).
            e2.s_2 modifier3 = m0.i1.l(modifier, b, a);

            kp.a_2 content = new kp.a_2(14);
            m0.c_2.d(e2.a_2.a(modifier3, content), restartableFunc);

        } else {
            restartableFunc.R();
        }

        q1.n1_2 scopeUpdate = restartableFunc.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new w6_2(modifier, mask0, defaultMask);
        }
    }
}
