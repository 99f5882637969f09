/*
 * Three composable bodies linked by variant. Variant 0 wraps a variant-1 body in
 * ThemeKt.MpAppTheme_drOMvmE. Variant 1 wraps a variant-2 body in e7_2.a. Any other value shows a
 * header list of two ActionItems, "Compose UI" and "Temp", whose actions are OpenActivityAction 0
 * and 1 for the same DebugActivity. Each body takes a composer and an int of flags, and does its
 * work only when composerImpl.O accepts the flag bits; otherwise it calls R. Every body returns
 * z_2.a.
 */
package app.debugmenu;

import com.google.android.gms.internal.measurement.a4_2;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.e7_2;

import m0.i1;

import pl.mp.empendium.preferences.DebugActivity;
import pl.mp.library.appbase.compose.ActionItem;
import pl.mp.library.appbase.compose.theme.ThemeKt;

import q1.e_2;
import q1.l_2;
import q1.m_2;
import q1.q_2;

import y1.d_2;

/**
 * Composable bodies of the debug screen; {@code variant} selects which one runs.
 */
public final class DebugScreenContent
        implements vh.n_2
{
    public final int variant;
    public final DebugActivity activity;

    /**
     * Variant 0 is the entry point: bodies 0 and 1 each build the next variant with this same
     * activity, so one instance leads to the whole chain.
     */
    public DebugScreenContent(DebugActivity activity, int i)
    {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second)
    {
        int variant = this.variant;
        z_2 unit = z_2.a;
        DebugActivity activity = this.activity;
        switch (variant) {
            case 0: {
                m_2 composer = (m_2) first;
                int intValue = ((Integer) second).intValue();
                int ignored = DebugActivity.initialValue;
                q_2 composerImpl = (q_2) composer;
                // The second argument is false only when the low two bits equal 2. For example,
                // flags 2 give 2 & 3 = 2 and so false, while flags 3 give true.
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    ThemeKt.MpAppTheme_drOMvmE(false, false, null, d_2.c(-1556628816, new DebugScreenContent(activity, 1), composerImpl), composerImpl, 3072, 7);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 1: {
                m_2 composer = (m_2) first;
                int intValue = ((Integer) second).intValue();
                int ignored = DebugActivity.initialValue;
                q_2 composerImpl = (q_2) composer;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    e7_2.a(i1.c, null, 0L, 0L, 0.0f, 0.0f, d_2.c(1136793845, new DebugScreenContent(activity, 2), composerImpl), composerImpl, 12582918, 126);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            default: {
                m_2 composer = (m_2) first;
                int intValue = ((Integer) second).intValue();
                int ignored = DebugActivity.initialValue;
                q_2 composerImpl = (q_2) composer;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composerImpl.h(activity);
                    Object composeUiAction = composerImpl.L();
                    e_2 empty = l_2.a;
                    // A new OpenActivityAction is built and passed to i0 only when h reports true
                    // for the activity or L returned the l_2.a marker; otherwise the object
                    // returned by L is reused.
                    if (changed || composeUiAction == empty) {
                        composeUiAction = new OpenActivityAction(activity, 0);
                        composerImpl.i0(composeUiAction);
                    }
                    Function0 function0 = (Function0) composeUiAction;
                    ActionItem actionItem = new ActionItem("Compose UI", null, false, function0, 2, null);
                    boolean changedAgain = composerImpl.h(activity);
                    Object tempAction = composerImpl.L();
                    if (changedAgain || tempAction == empty) {
                        tempAction = new OpenActivityAction(activity, 1);
                        composerImpl.i0(tempAction);
                    }
                    // a4_2.p0 receives the two items in display order, "Compose UI" first, and
                    // ActionItem.$stable is passed as the last argument.
                    SettingsScreens.ShowHeaderList(a4_2.p0(new ActionItem[]{actionItem, new ActionItem("Temp", null, false, (Function0) tempAction, 2, null)}), composerImpl, ActionItem.$stable);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
        }
    }
}
