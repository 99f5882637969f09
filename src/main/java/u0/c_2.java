/*
 * For each entry of parts, reads the content function and its start and end offsets. It then
 * writes the b_2.b policy, an initializer, an id and a modifier through q1.r_2 helpers, and
 * invokes the content with the matching subsequence of the annotated string. Change bits for the
 * two parameters are computed first. If r() returns non-null, its d field receives an object
 * recording the string, parts and mask.
 */
package u0;

import java.util.List;

public abstract class c_2 {

    public static final gh.k a;

    static {
        hh.r_2 value = hh.r_2.s;
        a = new gh.k(value, value);
    }

    public static final void a(o3.g_2 annotatedString, List parts, q1.m_2
            composer, int mask0) {
        q1.q_2 restartableFunc = (q1.q_2) composer;
        restartableFunc.Z(-1794596951);

        int flags;
        // f() is called only when mask0 & 6 is zero, and otherwise the caller's bits are kept as
        // they are.
        if ((mask0 & 6) == 0) {
            flags = (restartableFunc.f(annotatedString) ? 4 : 2) | mask0;
        } else {
            flags = mask0;
        }

        if ((mask0 & 0x30) == 0) {
            flags |= restartableFunc.h(parts) ? 32 : 16;
        }

        // 0x13 keeps bit 0 and both parameter pairs, and the test is false only at the pattern
        // 0x12 (2 | 16).
        if (restartableFunc.O((flags & 1), (flags & 0x13) != 18)) {
            int size = parts.size();

            for (int part = 0; part < size; ++part) {
                o3.e_2 span = (o3.e_2) parts.get(part);

                vh.o_2 content = (vh.o_2) span.a;

                int start = span.b;
                int end = span.c;

                Object box = restartableFunc.L();
                if (box == q1.l_2.a) {
                    // Every part uses b_2.b (kind 0), whose h() calls w(constraint) on each child
                    // with the same constraint.
                    box = b_2.b;
                    restartableFunc.i0(box);
                }

                b3.r0_2 policy = (b3.r0_2) box;
                long compoundKey = restartableFunc.T;

                // Folds the 64-bit key to 32 bits by XOR-ing its halves. For example,
                // 0x0000000500000003 gives 5 ^ 3 = 6.
                int id = (int) compoundKey ^ (int) (compoundKey >>> 32);

                y1.h_2 initializer = restartableFunc.l();

                e2.s_2 modifier = e2.a_2.c(e2.p_2.b, restartableFunc);

                d3.h_2.i.getClass();
                d3.f_2 constructor = d3.g_2.b;

                restartableFunc.b0();

                // The S flag decides whether k(constructor) or l0() runs before the fields are
                // written.
                if (restartableFunc.S) {
                    restartableFunc.k(constructor);
                } else {
                    restartableFunc.l0();
                }

                q1.r_2.F(policy, restartableFunc, d3.g_2.f);
                q1.r_2.F(initializer, restartableFunc, d3.g_2.e);
                q1.r_2.w(restartableFunc, id, d3.g_2.g);
                q1.r_2.B(restartableFunc, d3.g_2.h);

                q1.r_2.F(modifier, restartableFunc, d3.g_2.d);

                // Each part receives only its own start-to-end slice of the string, and the
                // content is invoked with that slice's t field.
                o3.g_2 range = annotatedString.subSequence(start, end);

                content.invoke(range.t, restartableFunc, 0);

                restartableFunc.p(true);
            }

        } else {
            restartableFunc.R();
        }

        q1.n1_2 scopeUpdate = restartableFunc.r();

        if (scopeUpdate != null) {
            scopeUpdate.d = new ao.g_2(annotatedString, parts, mask0, 19);
        }
    }
}
