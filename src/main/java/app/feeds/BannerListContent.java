/*
 * One Function1 whose behaviour is picked by a mode number, with every branch reading the same
 * observable state holder. Mode 0 feeds a list into a lazy list scope. Mode 1 draws with a packed
 * long value. Any other mode passes a stored float on to an l0_2.
 */
package app.feeds;

import app.compose.screen.ListItemGetter;

import app.feed.FeedListItemContent;

import gh.z_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import l2.l0_2;

import q1.n2_2;

public final class BannerListContent implements Function1 {
    public final int mode;
    public final n2_2 listState;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                o0.q_2 listScope = (o0.q_2) obj;
                listScope.getClass();
                List list = (List) this.listState.getValue();
                int size = list.size();
                // The item count and both per-item lambdas capture the same list snapshot, so the
                // count and the contents agree for this pass.
                ListItemGetter listItemGetter = new ListItemGetter(4, list);
                FeedListItemContent feedListItemContent = new FeedListItemContent(2, list);
                y1.c_2 itemContent = new y1.c_2(802480018, true, feedListItemContent);
                ((o0.h_2) listScope).p(size, null, listItemGetter, itemContent);
                return z_2.a;
            case 1:
                n2.d_2 drawScope = (n2.d_2) obj;
                long j = ((l2.t_2) this.listState.getValue()).a;
                // Drawing is skipped when the value equals l2.t_2.i, so ha.g_2.u only runs for
                // other values.
                if (!l2.t_2.c(j, l2.t_2.i)) {
                    ha.g_2.u(drawScope, j, 0L, 0L, 0.0f, 126);
                }
                return z_2.a;
            default:
                ((l0_2) obj).c(((Number) this.listState.getValue()).floatValue());
                return z_2.a;
        }
    }

    public BannerListContent(n2_2 state, int i) {
        this.mode = i;
        this.listState = state;
    }
}
