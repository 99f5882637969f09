/*
 * Compose content lambdas for BannersActivity, held in one class with three nested modes. Mode 0
 * shows the activity's banner section and passes a mode 1 lambda as its content. Mode 1 calls
 * m5_2.a with a LambdaDispatcher2 body. Any other mode renders a selectable item built from the
 * activity's stateHolder.
 */
package app.feeds;

import app.banner.SectionComposables;

import app.compose.screen.LambdaDispatcher2;

import app.parser.IndexedTask;

import app.section.SectionScreen;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.m5_2;

public final class BannersHostContent implements vh.n_2 {
    public final int mode;
    public final BannersActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                q1.m_2 composer = (q1.m_2) obj;
                int intValue = (Integer) obj2;
                q1.q_2 composerImpl = (q1.q_2) composer;
                // Each mode first asks the composer whether to run, passing bit 0 of the flags and
                // whether the low two bits differ from 2; when it declines, R() is called and
                // nothing is emitted.
                if (!composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.R();
                    return z_2.a;
                }
                SectionScreen.ShowSection(this.activity.getBannerItems(), y1.d_2.c(996155399, new BannersHostContent(this.activity, 1), composerImpl), composerImpl, 3072);
                return z_2.a;
            case 1:
                q1.m_2 composer2 = (q1.m_2) obj;
                int intValue2 = (Integer) obj2;
                q1.q_2 composerImpl2 = (q1.q_2) composer2;
                if (!composerImpl2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl2.R();
                    return z_2.a;
                }
                m5_2.a(null, null, null, null, null, 0, 0L, 0L, null, y1.d_2.c(1674483096, new LambdaDispatcher2(5, this.activity), composerImpl2), composerImpl2, 805306368, 511);
                return z_2.a;
            default:
                q1.m_2 composer3 = (q1.m_2) obj;
                int intValue3 = (Integer) obj2;
                q1.q_2 composerImpl3 = (q1.q_2) composer3;
                if (!composerImpl3.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composerImpl3.R();
                    return z_2.a;
                }
                BannersActivity bannersActivity = this.activity;
                // Reading the observable state during composition makes a change to stateHolder
                // recompose this branch.
                String value = (String) bannersActivity.stateHolder.getValue();
                // The click callback is remembered in the composition and rebuilt only when the
                // activity instance changes or no value is stored yet, so recompositions reuse the
                // same IndexedTask.
                boolean changed = composerImpl3.h(bannersActivity);
                Object onSelect = composerImpl3.L();
                if (changed || onSelect == q1.l_2.a) {
                    onSelect = new IndexedTask(1, bannersActivity);
                    composerImpl3.i0(onSelect);
                }
                SectionComposables.renderSelectableItem(value, (Function0) onSelect, composerImpl3, 0);
                return z_2.a;
        }
    }

    public BannersHostContent(BannersActivity bannersActivity, int i) {
        this.mode = i;
        this.activity = bannersActivity;
    }
}
