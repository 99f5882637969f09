/*
 * Compose content lambda taking a box scope, a composer and change flags, which lays out a layout
 * node holding three large menu items: ICD-9, ICD-10 and eWUS. Each item gets a localized title
 * and description, a color resource and one of the three click callbacks given at construction, so
 * the caller decides what each tap does.
 */
package app.eula;

import e2.s_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import m0.i1;
import m0.t_2;
import m0.x0_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.MpMenuItemKt;

import q1.q_2;
import q1.r_2;

import vh.o_2;

public final class MainMenuContent implements o_2 {
    public final Function0 onIcd9Click, onIcd10Click, onEwusClick;

    public MainMenuContent(Function0 onIcd9Click, Function0 onIcd10Click, Function0 onEwusClick) {
        this.onIcd9Click = onIcd9Click;
        this.onIcd10Click = onIcd10Click;
        this.onEwusClick = onEwusClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        x0_2 boxScope = (x0_2) scopeArg;
        q1.m_2 composer = (q1.m_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // getClass throws a NullPointerException on a null scope, so a null scope fails here
        // before anything is composed.
        boxScope.getClass();
        // When the caller has not already reported the scope's state in bits 1 and 2, the composer
        // is asked whether boxScope changed: 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= ((q_2) composer).f(boxScope) ? 4 : 2;
        }
        int dirty = intValue;
        // The body runs only when a flag shows a change or skipping is not allowed; otherwise the
        // composer skips this group.
        if (!((((q_2) composer).O(dirty & 1, (dirty & 19) != 18)))) {
            ((q_2) composer).R();
        } else {
            s_2 modifier = m0.c_2.q(m0.c_2.p(i1.c, boxScope), 16);
            q_2 composerImpl = (q_2) composer;
            e2.i_2 alignment = e2.d_2.E;
            t_2 measurePolicy = m0.s_2.a(m0.h_2.g(8), alignment, composerImpl, 54);
            long compoundKey = composerImpl.T;
            // Folds the 64-bit compound key into an int by XOR of its halves, e.g.
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
            y1.h_2 localMap = composerImpl.l();
            s_2 composedModifier = e2.a_2.c(modifier, composerImpl);
            d3.h_2.i.getClass();
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            r_2.F(measurePolicy, composerImpl, d3.g_2.f);
            r_2.F(localMap, composerImpl, d3.g_2.e);
            r_2.w(composerImpl, keyHash, d3.g_2.g);
            r_2.B(composerImpl, d3.g_2.h);
            r_2.F(composedModifier, composerImpl, d3.g_2.d);
            String icd9Title = lc.c_2.S(composerImpl, R.string.icd9_name);
            String icd9Description = lc.c_2.S(composerImpl, R.string.icd9_descr);
            // Arguments are title, resolved color, click callback, null, description, composer,
            // then 0 and 8 passed unchanged; the other two items follow the same shape.
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ(
                icd9Title,
                fm.g_2.j(composerImpl, R.color.icd9),
                this.onIcd9Click,
                null,
                icd9Description,
                composerImpl,
                0,
                8);
            String icd10Title = lc.c_2.S(composerImpl, R.string.icd10);
            String icd10Description = lc.c_2.S(composerImpl, R.string.icd10_descr);
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ(
                icd10Title,
                fm.g_2.j(composerImpl, R.color.icd10),
                this.onIcd10Click,
                null,
                icd10Description,
                composerImpl,
                0,
                8);
            // The eWUS item reuses the app_consulting color rather than a color of its own.
            String ewusTitle = lc.c_2.S(composerImpl, R.string.ewus);
            String ewusDescription = lc.c_2.S(composerImpl, R.string.ewus_descr);
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ(
                ewusTitle,
                fm.g_2.j(composerImpl, R.color.app_consulting),
                this.onEwusClick,
                null,
                ewusDescription,
                composerImpl,
                0,
                8);
            composerImpl.p(true);
        }
        return Unit.INSTANCE;
    }
}
