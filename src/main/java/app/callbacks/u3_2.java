/*
 * Holds fifteen values captured at construction. When invoked with a composer, it replays one call
 * to c4_2.b with them in constructor order, followed by the composer and a flag value. Repeated
 * invokes make the same call, and only the composer can differ between them.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class u3_2 implements vh.n_2 {
    public final b0.c_2 s;
    public final pk.a0_2 t;
    public final Function0 u;
    public final Function1 v;
    public final e2.s_2 w;
    public final t6_2 x;
    public final float y;
    public final boolean z;
    public final l2.o0_2 A;
    public final long B;
    public final long C;
    public final float D;
    public final y1.c_2 E;
    public final vh.n_2 F;
    public final y1.c_2 G;

    public u3_2(b0.c_2 colors, pk.a0_2 scope, Function0 onClick, Function1 onValueChange, e2.s_2 textStyle,
            t6_2 shape, float elevation, boolean enabled, l2.o0_2 layout, long minWidth, long maxWidth,
            float spacing, y1.c_2 leadingIcon, vh.n_2 content, y1.c_2 trailingIcon, int changed) {
        s = colors;
        this.t = scope;
        this.u = onClick;
        this.v = onValueChange;
        this.w = textStyle;
        this.x = shape;
        this.y = elevation;
        z = enabled;
        A = layout;
        B = minWidth;
        C = maxWidth;
        D = spacing;
        E = leadingIcon;
        F = content;
        G = trailingIcon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q1.m_2 composer = (q1.m_2) composerArg;
        // The flag is always derived from the constant 71, so every replay passes the same value.
        int changed = q1.r_2.I(71);
        c4_2.b(s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, composer, changed);
        return gh.z_2.a;
    }
}
