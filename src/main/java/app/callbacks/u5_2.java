/*
 * Composes content around a given inner slot and returns gh.z_2.a. The flag bits and
 * composerImpl.O decide whether to run; when skipping, only composerImpl.R() is called. Otherwise
 * the optional body and footer are wrapped in composable lambdas and a shape, padding and
 * container lambda are built. Everything then goes to i8_2.a's b together with the stored tag,
 * state and header.
 */
package app.callbacks;

public final class u5_2 implements vh.o_2 {
    public final String s;
    public final boolean t;
    public final k0.i_2 u;
    public final vh.n_2 v;
    public final vh.n_2 w;
    public final vh.n_2 x;
    public final f8_2 y;
    public final boolean z;

    public u5_2(String tag, boolean dismissible, k0.i_2 sheetState, vh.n_2 header, vh.n_2 body, vh.n_2 footer,
            f8_2 dragHandle, boolean skipPartial) {
        this.s = tag;
        this.t = dismissible;
        this.u = sheetState;
        this.v = header;
        this.w = body;
        this.x = footer;
        this.y = dragHandle;
        z = skipPartial;
    }

    @Override
    public final Object invoke(Object innerArg, Object composerArg, Object flagsArg) {
        vh.n_2 inner = (vh.n_2) innerArg;
        q1.m_2 composer = (q1.m_2) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // When bits 1 and 2 are both clear, the composer's h(inner) decides: true adds 4 and false
        // adds 2.
        if ((intValue & 6) == 0) {
            intValue |= ((q1.q_2) composer).h(inner) ? 4 : 2;
        }
        // shouldCompose is false exactly when the bits under 0x13 equal 18. Flags of 18 give
        // false, while 19 or 20 give true.
        boolean shouldCompose = (intValue & 0x13) != 18;
        int forceFlag = intValue & 1;
        q1.q_2 composerImpl = (q1.q_2) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            i8_2 defaults = i8_2.a;
            y1.c_2 footerLambda = null;
            vh.n_2 body = this.w;
            y1.c_2 bodyLambda;
            // Each optional slot is wrapped in its own replaceable group.
            if (body == null) {
                composerImpl.X(1691265870);
                composerImpl.p(false);
                bodyLambda = null;
            } else {
                composerImpl.X(1691265871);
                bodyLambda = y1.d_2.c(1718822048, new e_2(7, body), composerImpl);
                composerImpl.p(false);
            }
            vh.n_2 footer = this.x;
            if (footer == null) {
                // The footer group is opened in either branch and closed once by the p(false)
                // after the if. Each X is thus matched by exactly one p(false), and moving that
                // call would unbalance the groups.
                composerImpl.X(1691490155);
            } else {
                composerImpl.X(1691490156);
                footerLambda = y1.d_2.c(-305306680, new e_2(8, footer), composerImpl);
            }
            composerImpl.p(false);
            v5_2 tokens = v5_2.a;
            l2.o0_2 shape = m6_2.b(p1.y_2.c, composerImpl);
            m0.z0_2 padding = i8_2.c(defaults);
            boolean dismissible = this.t;
            boolean skipPartial = z;
            f8_2 dragHandle = this.y;
            y1.c_2 containerLambda = y1.d_2.c(-1197464330, new t5_2(dragHandle, dismissible, skipPartial), composerImpl);
            // intValue << 3 & 0x70 moves the inner-slot bits up one position group, so 4 becomes
            // 32, and 0x6c00 is then added.
            defaults.b(s, inner, this.t, true, u3.e0_2.s, u, null, v, bodyLambda, footerLambda, shape, dragHandle,
                    padding, containerLambda, composerImpl, intValue << 3 & 0x70 | 0x6c00, 113246208, 14528);
        } else {
            composerImpl.R();
        }
        return gh.z_2.a;
    }
}
