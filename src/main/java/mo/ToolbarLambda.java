/*
 * Three chained content callbacks for the activity, selected by variant. Variant 0 applies
 * MpAppTheme around a variant 1 callback. Variant 1 passes a variant 2 callback and
 * ScreenContent.bodyStyle to m5_2.a. Variant 2 draws the app toolbar with the title and subtitle
 * styles. Each new callback shares the same activity. Every branch runs its body only when O
 * accepts the flag word, calls R otherwise, and returns z_2.a.
 */
package mo;

import gh.z_2;

import app.parser.IndexedTask;

import kotlin.jvm.functions.Function0;

import app.callbacks.m5_2;

import pl.mp.empendium.ui.testing.MpComposablesActivity;
import pl.mp.library.appbase.compose.MpToolbarKt;
import pl.mp.library.appbase.compose.theme.ThemeKt;

import q1.l_2;
import q1.m_2;
import q1.q_2;

import vh.n_2;

import y1.d_2;

public final class ToolbarLambda implements n_2 {
    public final int variant;
    public final MpComposablesActivity activity;

    public ToolbarLambda(MpComposablesActivity mpComposablesActivity, int i) {
        this.variant = i;
        this.activity = mpComposablesActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z_2 unit = z_2.a;
        int i = this.variant;
        MpComposablesActivity mpComposablesActivity = this.activity;
        switch (i) {
            case 0: {
                m_2 composer = (m_2) obj;
                int changed = (Integer) obj2;
                int i2 = MpComposablesActivity.COMPOSE_FLAGS;
                boolean z2 = (changed & 3) != 2;
                q_2 composerImpl = (q_2) composer;
                boolean recompose = composerImpl.O(changed & 1, z2);
                if (recompose) {
                    // d_2.c receives a fixed key, the variant 1 callback and the composer; the
                    // first three theme arguments are false, false and null.
                    ThemeKt.MpAppTheme_drOMvmE(false, false, null, d_2.c(578767084, new ToolbarLambda(mpComposablesActivity, 1), composerImpl), composerImpl, 3072, 7);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 1: {
                m_2 composer = (m_2) obj;
                int changed = (Integer) obj2;
                int i3 = MpComposablesActivity.COMPOSE_FLAGS;
                boolean z3 = (changed & 3) != 2;
                q_2 composerImpl2 = (q_2) composer;
                if (composerImpl2.O(changed & 1, z3)) {
                    // The variant 2 callback goes in the second argument and bodyStyle in the
                    // tenth. The other content arguments are null, 0 or 0L.
                    m5_2.a(null, d_2.c(1418885552, new ToolbarLambda(mpComposablesActivity, 2), composerImpl2), null, null, null, 0, 0L, 0L, null, ScreenContent.bodyStyle, composerImpl2, 805306416, 509);
                } else {
                    composerImpl2.R();
                }
                return unit;
            }
            default: {
                m_2 composer = (m_2) obj;
                int changed = (Integer) obj2;
                int i4 = MpComposablesActivity.COMPOSE_FLAGS;
                boolean z4 = (changed & 3) != 2;
                q_2 composerImpl3 = (q_2) composer;
                if (composerImpl3.O(changed & 1, z4)) {
                    boolean changedInstance = composerImpl3.h(mpComposablesActivity);
                    Object rememberedValue = composerImpl3.L();
                    // The IndexedTask is rebuilt when h reports a different activity or when
                    // nothing is stored yet. Otherwise the remembered instance is reused, so the
                    // toolbar receives the same callback across runs.
                    if (changedInstance || rememberedValue == l_2.a) {
                        rememberedValue = new IndexedTask(16, mpComposablesActivity);
                        composerImpl3.i0(rememberedValue);
                    }
                    MpToolbarKt.MpAppToolbar(ScreenContent.titleStyle, (Function0) rememberedValue, ScreenContent.subtitleStyle, composerImpl3, 390, 0);
                } else {
                    composerImpl3.R();
                }
                return unit;
            }
        }
    }
}
