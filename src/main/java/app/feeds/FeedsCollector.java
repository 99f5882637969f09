/*
 * Collects flow emissions into FeedViewModel.applyFeeds. Mode 0 takes a gh.m_2 wrapper and applies
 * its result only when that result isn't a gh.l_2. Other modes apply the emitted list after
 * passing it through hh.m_2.S1 with a FeedFilter(10), wrapped in hh.z_2.
 */
package app.feeds;

import app.events.FeedFilter;

import gh.z_2;

import java.util.List;

public final class FeedsCollector implements sk.j_2 {
    public final int mode;
    public final FeedViewModel viewModel;

    @Override
    public final Object emit(Object obj, kh.c_2 continuation) {
        switch (this.mode) {
            case 0: {
                Object result = ((gh.m_2) obj).s;
                if (!(result instanceof gh.l_2)) {
                    FeedViewModel.applyFeeds(this.viewModel, (List) (result instanceof gh.l_2 ? hh.r_2.s : result));
                }
                return z_2.a;
            }
            default: {
                List list = (List) obj;
                FeedViewModel.applyFeeds(this.viewModel, new hh.z_2(hh.m_2.S1(list, new FeedFilter(10))));
                return z_2.a;
            }
        }
    }

    public FeedsCollector(FeedViewModel feedViewModel, int i) {
        this.mode = i;
        this.viewModel = feedViewModel;
    }
}
