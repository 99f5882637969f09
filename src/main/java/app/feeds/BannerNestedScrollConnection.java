/*
 * Reacts to nested scroll callbacks by changing banner and drawer state while consuming nothing.
 * Both long-returning callbacks return 0, and the two suspending ones return pn.b_2 results.
 */
package app.feeds;

import app.banner.ExpandState;

import app.banner.MenuViewModel;

import pl.mp.library.appbase.banners.BannersViewModel;

public final class BannerNestedScrollConnection implements x2.a_2 {
    public final BannersViewModel viewModel;
    public final MenuViewModel expandedState;

    public BannerNestedScrollConnection(BannersViewModel bannersViewModel, MenuViewModel menuViewModel) {
        this.viewModel = bannersViewModel;
        this.expandedState = menuViewModel;
    }

    @Override // x2.a_2
    public final long K(long j, int i) {
        // Each call to K hides the banner, whatever offset or source is passed in.
        this.viewModel.hideBanner();
        return 0L;
    }

    @Override // x2.a_2
    public final Object O(long j, long j2, kh.c_2 continuation) {
        return pn.b_2.c();
    }

    @Override // x2.a_2
    public final long c0(int i, long j, long j2) {
        // The low 32 bits of each packed long are read as a float. When j2's part is zero, the
        // drawer resets to Default if j's part is also zero, and collapses otherwise; a nonzero j2
        // part changes nothing.
        if (Float.intBitsToFloat((int) (j2 & 4294967295L)) == 0.0f) {
            if (Float.intBitsToFloat((int) (j & 4294967295L)) == 0.0f) {
                this.expandedState.setDrawerState(ExpandState.Default);
            } else {
                this.expandedState.setDrawerState(ExpandState.Collapsed);
            }
        }
        return 0L;
    }

    @Override // x2.a_2
    public final Object r(long j, kh.c_2 continuation) {
        return pn.b_2.d();
    }
}
