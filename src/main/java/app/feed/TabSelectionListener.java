package app.feed;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import pl.mp.empendium.R;
import pl.mp.empendium.feed.CalculatorsActivity;

public final class TabSelectionListener implements tabs.TabListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public TabSelectionListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private void ignoreTabA(tabs.Tab tab) {}

    private void ignoreTabB(tabs.Tab tab) {}

    private void ignoreTabC(tabs.Tab tab) {}

    private void ignoreTabD(tabs.Tab tab) {}

    @Override
    public final void onTabReselected(tabs.Tab tab) {
    }

    @Override
    public final void onTabSelected(tabs.Tab tab) {
        switch(kind) {
            case 0:
                // A null tab or the first tab loads the feed graph; any other position loads the
                // calculator graph.
                int i = tab != null && tab.position == 0 ? R.navigation.nav_feed
                        : R.navigation.nav_calc_spec;

                CalculatorsActivity activity = (CalculatorsActivity) target;

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                Bundle arguments = new Bundle();
                // The navigation host reads its graph from this argument key, so the key must
                // match exactly.
                arguments.putInt("android-support-nav:fragment:graphId", i);
                Fragment fragment = new NavHostFragment();
                fragment.setArguments(arguments);
                // Replaces whatever sits in the host container before committing, so each
                // selection builds a fresh navigation host.
                transaction.f(R.id.nav_host_fragment, fragment, null);
                transaction.j();
                break;
            default:
                ((ViewPager)target).setCurrentItem(tab.position);
        }
    }

    @Override
    public final void onTabUnselected(tabs.Tab tab) {
    }
}
