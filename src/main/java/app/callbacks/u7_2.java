/*
 * Stores eight arguments plus a changed mask, and on each invoke calls v_2.l with them and the
 * composer. The mask passed is q1.r_2.I(A | 1), so its lowest bit is always set first; an A of 6
 * becomes 7.
 */
package app.callbacks;

public final class u7_2 implements vh.n_2 {
    public final int s;
    public final e2.s_2 t;
    public final long u;
    public final long v;
    public final float w;
    public final y1.c_2 x;
    public final y1.c_2 y;
    public final y1.c_2 z;
    public final int A;

    public u7_2(int flags, e2.s_2 scope, long minWidth, long maxWidth, float elevation, y1.c_2 leading,
            y1.c_2 trailing, y1.c_2 content, int changed) {
        s = flags;
        this.t = scope;
        this.u = minWidth;
        this.v = maxWidth;
        this.w = elevation;
        this.x = leading;
        this.y = trailing;
        z = content;
        A = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q1.m_2 composer = (q1.m_2) composerArg;
        int updatedFlags = q1.r_2.I(A | 1);
        v_2.l(s, t, u, v, w, x, y, z, composer, updatedFlags);
        return gh.z_2.a;
    }
}
