/*
 * Drawer-state action picked by mode: mode 0 toggles the shared MenuViewModel between Collapsed
 * and Default, and any other mode forces Expanded.
 */
package app.feeds;

import app.banner.ExpandState;

import app.banner.MenuViewModel;

import gh.z_2;

import kotlin.jvm.functions.Function0;

public final class BannerToggleAction implements Function0 {
    public final int mode;
    public final MenuViewModel state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MenuViewModel menuViewModel = this.state;
                // Only a Collapsed drawer goes to Default; both Default and Expanded go to
                // Collapsed, so the first toggle from Expanded collapses the drawer.
                if (menuViewModel.drawerState.getValue() == ExpandState.Collapsed) {
                    menuViewModel.setDrawerState(ExpandState.Default);
                } else {
                    menuViewModel.setDrawerState(ExpandState.Collapsed);
                }
                return z_2.a;
            default:
                MenuViewModel menuViewModel2 = this.state;
                menuViewModel2.getClass();
                menuViewModel2.setDrawerState(ExpandState.Expanded);
                return z_2.a;
        }
    }

    public BannerToggleAction(MenuViewModel menuViewModel, int i) {
        this.mode = i;
        this.state = menuViewModel;
    }
}
