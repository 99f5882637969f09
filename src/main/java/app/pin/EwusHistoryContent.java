/*
 * Builds the history screen of EwusHistoryActivity as a two-argument callable, with kind selecting
 * the layer. Kind 0 applies MpAppTheme with ExtendedColors.primaryColor and nests a kind-1
 * instance of this class as its content, so one activity reference flows through both layers. Any
 * other kind draws the top bar and list from the activity's history view model. While a remembered
 * boolean holds true, it also shows a single-choice sort dialog. Both branches return z_2.a.
 */
package app.pin;

import app.element.ActionDispatcher;

import app.ui.compose.ComposeContentLambda;

import gh.z_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.h9_2;
import app.callbacks.m5_2;
import app.callbacks.w1_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.SingleChoiceDialogKt;
import pl.mp.library.appbase.compose.theme.ThemeKt;
import pl.mp.library.ewus.ui.EwusHistoryActivity;

import q1.w0_2;

import app.compose.screen.StateFlagAction;

import app.theme.ExtendedColors;

public final class EwusHistoryContent implements vh.n_2 {

    public final int kind;

    public final EwusHistoryActivity activity;

    public EwusHistoryContent(EwusHistoryActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        z_2 u = z_2.a;
        EwusHistoryActivity ewusHistoryActivity = this.activity;
        switch (i) {
            case 0: {
                q1.q_2 p2 = (q1.q_2) obj;
                int i2 = (Integer) obj2;
                int i3 = EwusHistoryActivity.$stable;
                // obj arrives as q1.q_2 and obj2 as an Integer of flag bits. O gets true as its
                // second argument unless the low two bits equal 2: for example 3 gives true and 2
                // gives false. When O returns false, only R runs.
                if (p2.O(i2 & 1, (i2 & 3) != 2)) {
                    long j = ExtendedColors.primaryColor;
                    ThemeKt.MpAppTheme_drOMvmE(false, false, new l2.t_2(j),
                            y1.d_2.c(2132485815, new EwusHistoryContent(ewusHistoryActivity, 1), p2), p2, 3072, 3);
                } else {
                    p2.R();
                }
                return u;
            }
            default: {
                q1.q_2 p22 = (q1.q_2) obj;
                int i4 = (Integer) obj2;
                int i5 = EwusHistoryActivity.$stable;
                if (p22.O(i4 & 1, (i4 & 3) != 2)) {
                    w1_2 state = h9_2.a(p22);
                    // The sort-dialog flag is created as false only when the read value is the
                    // sentinel f, and it is then stored with i0, so later invocations reuse the
                    // same holder instead of resetting it.
                    Object rememberedDialog = p22.L();
                    q1.e_2 f = q1.l_2.a;
                    if (rememberedDialog == f) {
                        rememberedDialog = q1.r_2.z(false);
                        p22.i0(rememberedDialog);
                    }
                    w0_2 showDialog = (w0_2) rememberedDialog;
                    // The list state is historyState of the HistoryListViewModel returned by
                    // getValue() on the activity's historyFragment field, wrapped by q1.r_2.m. The
                    // casts to gh.h_2 and HistoryListViewModel must match what that field holds.
                    w0_2 state2 = q1.r_2.m(
                            ((HistoryListViewModel) ((gh.h_2) ewusHistoryActivity.historyFragment).getValue()).historyState,
                            p22, 0);
                    // The top-bar lambda gets showDialog, so the bar and the dialog check below
                    // share one holder.
                    m5_2.a(x2.f_2.b(state.e),
                            y1.d_2.c(-633517709, new ComposeContentLambda(4, ewusHistoryActivity, showDialog), p22),
                            null, null, null, 0, 0L, 0L, null,
                            y1.d_2.c(-994263736, new HistoryListContent(state2, 0), p22), p22, 805306416, 508);
                    if (((Boolean) showDialog.getValue()).booleanValue()) {
                        p22.X(2025452039);
                        String title = lc.c_2.S(p22, R.string.sort_by);
                        Object sortOptions = HistoryListViewModel.sortOptions;
                        Object rememberedDismiss = p22.L();
                        if (rememberedDismiss == f) {
                            rememberedDismiss = new StateFlagAction(showDialog, 9);
                            p22.i0(rememberedDismiss);
                        }
                        Function0 function0 = (Function0) rememberedDismiss;
                        boolean zH = p22.h(ewusHistoryActivity);
                        Object rememberedSelect = p22.L();
                        // The selection handler is rebuilt whenever p22.h reports the activity as
                        // changed, so it follows the current activity. The dismiss handler depends
                        // only on showDialog and is built once.
                        if (zH || rememberedSelect == f) {
                            rememberedSelect = new ActionDispatcher(10, ewusHistoryActivity);
                            p22.i0(rememberedSelect);
                        }
                        SingleChoiceDialogKt.SingleChoiceAlertDialog(title, (Map) sortOptions, function0,
                                (Function1) rememberedSelect, p22, 384);
                        p22.p(false);
                    } else {
                        p22.X(2025855659);
                        p22.p(false);
                    }
                } else {
                    p22.R();
                }
                return u;
            }
        }
    }
}
