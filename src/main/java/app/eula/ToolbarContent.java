/*
 * Compose content lambda whose mode, fixed at construction, picks one of three renderings of the
 * same actions list. Modes 0 and 1 take a column scope and draw the list with
 * MpToolbarKt.ActionsRow, mode 0 bracketing that call with an extra X(-1407752030) and p(false)
 * pair. Any other mode takes a box scope, builds a layout node and shows AppDialogs.ChooserDialog
 * for the list inside it.
 */
package app.eula;

import app.dialogs.AppDialogs;

import b3.r0_2;

import e2.s_2;

import kotlin.Unit;

import java.util.List;

import m0.f1_2;
import m0.i1;
import m0.n_2;
import m0.x0_2;

import pl.mp.library.appbase.compose.MpToolbarKt;

import q1.q_2;
import q1.r_2;

import vh.o_2;

public final class ToolbarContent implements o_2 {
    public final List actions;
    public final int mode;

    public ToolbarContent(int mode, List list) {
        this.mode = mode;
        this.actions = list;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Each branch casts the scope to its own type, so the mode must match the scope the caller
        // passes or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                f1_2 columnScope = (f1_2) scopeArg;
                q1.m_2 composer = (q1.m_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                columnScope.getClass();
                // The column branches never ask the composer about the scope; only the force bit
                // and bit 16 decide whether to skip.
                if (!((((q_2) composer).O(intValue & 1, (intValue & 17) != 16)))) {
                    ((q_2) composer).R();
                } else {
                    q_2 composerImpl = (q_2) composer;
                    composerImpl.X(-1407752030);
                    MpToolbarKt.ActionsRow(this.actions, composerImpl, 0);
                    composerImpl.p(false);
                }
                return Unit.INSTANCE;
            case 1:
                f1_2 columnScope2 = (f1_2) scopeArg;
                q1.m_2 composer2 = (q1.m_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                columnScope2.getClass();
                if (!((((q_2) composer2).O(intValue2 & 1, (intValue2 & 17) != 16)))) {
                    ((q_2) composer2).R();
                } else {
                    MpToolbarKt.ActionsRow(this.actions, (q_2) composer2, 0);
                }
                return Unit.INSTANCE;
            default:
                x0_2 boxScope = (x0_2) scopeArg;
                q1.m_2 composer3 = (q1.m_2) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                boxScope.getClass();
                // Unlike the column branches, the box branch asks whether boxScope changed when
                // the caller left bits 1 and 2 unset, setting 4 for changed or 2 for unchanged.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((q_2) composer3).f(boxScope) ? 4 : 2;
                }
                int dirty = intValue3;
                if (!((((q_2) composer3).O(dirty & 1, (dirty & 19) != 18)))) {
                    ((q_2) composer3).R();
                } else {
                    s_2 modifier = m0.c_2.p(i1.c, boxScope);
                    r0_2 measurePolicy = n_2.d(e2.d_2.s, false);
                    q_2 composerImpl = (q_2) composer3;
                    long compoundKey = composerImpl.T;
                    // Same fold as elsewhere: the high and low 32 bits are XORed, so a key of
                    // 0x0000000500000003 gives 6.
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
                    // The chooser receives the same list the row branches receive.
                    AppDialogs.ChooserDialog(this.actions, composerImpl, 0);
                    composerImpl.p(true);
                }
                return Unit.INSTANCE;
        }
    }
}
