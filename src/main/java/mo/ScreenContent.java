/*
 * Composable screen body, plus three shared styles that ToolbarLambda uses. ScreenContent decides
 * from its flag word whether to draw. It then emits a padded column holding a menu item, a switch
 * and a spinner. Finally it registers a variant 0 ComposeLambda so the composer can call it again
 * with the same scope and flags. The styles are built once at class load, each from a fixed key
 * and its own lambda object.
 */
package mo;

import d3.f_2;

import e2.d_2;
import e2.i_2;
import e2.p_2;
import e2.s_2;

import fm.Status;

import app.debugmenu.ValueMapper;

import kotlin.jvm.functions.Function0;

import m0.h_2;
import m0.i1;
import m0.t_2;
import m0.x0_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.MpKt;
import pl.mp.library.appbase.compose.MpMenuItemKt;
import pl.mp.library.appbase.compose.MpSpinnerKt;

import q1.l_2;
import q1.m_2;
import q1.n1_2;
import q1.q_2;
import q1.r_2;

public abstract class ScreenContent {

    public static final y1.c_2 titleStyle;

    public static final y1.c_2 subtitleStyle;

    public static final y1.c_2 bodyStyle;

    static {
        ValueMapper valueMapper = new ValueMapper(16);

        titleStyle = new y1.c_2(908354138, false, valueMapper);
        app.dialogs.ContentLambda contentLambda = new app.dialogs.ContentLambda(7);

        subtitleStyle = new y1.c_2(1828091524, false, contentLambda);
        app.dialogs.ContentLambda contentLambda2 = new app.dialogs.ContentLambda(8);

        bodyStyle = new y1.c_2(132089211, false, contentLambda2);
    }

    /**
     * columnScope must not be null, because getClass is called on it first; i is the caller's flag
     * word.
     */
    public static final void ScreenContent(x0_2 columnScope, m_2 composer, int i) {
        columnScope.getClass();
        {
            q_2 composerImpl = (q_2) composer;
            composerImpl.Z(-400435724);
            int i2;
            // When bits 1 and 2 of i are both clear, the flags are filled in from composerImpl.f:
            // true adds 4 and false adds 2. For example, with i = 0 and f false, i2 becomes 2, (2
            // & 3) == 2, and O receives false.
            if ((i & 6) == 0) {
                i2 = (composerImpl.f(columnScope) ? 4 : 2) | i;
            } else {
                i2 = i;
            }

            if (composerImpl.O(i2 & 1, (i2 & 3) != 2)) {
                float dpToTextUnit = 16;
                s_2 paddingAll = m0.c_2.q(m0.c_2.p(i1.c, columnScope), dpToTextUnit);
                i_2 vertical = d_2.E;
                t_2 measurePolicy = m0.s_2.a(h_2.g(8), vertical, composerImpl, 54);
                long j = composerImpl.T;
                // Folds the 64-bit T into an int by xoring its two halves; for example,
                // 0x100000002 gives 1 ^ 2 = 3.
                int keyHash = (int) (j ^ (j >>> 32));
                y1.h_2 localMap = composerImpl.l();
                s_2 materialized = e2.a_2.c(paddingAll, composerImpl);
                d3.h_2.i.getClass();
                f_2 nodeFactory = d3.g_2.b;
                composerImpl.b0();
                // When S is set, nodeFactory is passed to k; otherwise l0 is called instead. In
                // both cases, the F, w and B calls that follow supply the measure policy, the
                // local map, the key hash and the materialized modifier.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                r_2.F(measurePolicy, composerImpl, d3.g_2.f);
                r_2.F(localMap, composerImpl, d3.g_2.e);
                r_2.w(composerImpl, keyHash, d3.g_2.g);
                r_2.B(composerImpl, d3.g_2.h);
                r_2.F(materialized, composerImpl, d3.g_2.d);
                long color = Status.resolveColor(composerImpl, R.color.app_book);
                Object onClick = composerImpl.L();
                // L returns the value stored at this position. When that value is the l_2.a
                // marker, a new callback is created and stored with i0, so later runs reuse the
                // same instance.
                if (onClick == l_2.a) {
                    onClick = new androidx.room.i_2(21);
                    composerImpl.i0(onClick);
                }
                MpMenuItemKt.MpMenuBigItem_8V94_ZQ("Podręcznik", color, (Function0) onClick, m0.c_2.q(p_2.b, dpToTextUnit), null, composerImpl, 3462, 16);
                MpKt.MpSwitch(composerImpl, 0);
                MpSpinnerKt.MpSpinner_Iv8Zu3U(0L, composerImpl, 0, 1);
                composerImpl.p(true);
            } else {
                composerImpl.R();
            }

            n1_2 scopeUpdateScope = composerImpl.r();

            // r may return null, and then no callback is registered. Otherwise d receives a
            // variant 0 ComposeLambda that carries the same scope and the original flags.
            if (scopeUpdateScope != null) {
                scopeUpdateScope.d = new ComposeLambda(columnScope, i, 0);
                return;
            }
        }
    }
}
