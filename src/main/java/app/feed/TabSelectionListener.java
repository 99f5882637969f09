/*
 * Tab-selection listener with two modes chosen by kind. Kind 0 treats the target as a
 * CalculatorsActivity and swaps a fresh NavHostFragment into nav_host_fragment, using the graph
 * chosen by tab position. Any other kind moves a ViewPager to the selected tab's position.
 * Reselection and unselection do nothing.
 */
package app.feed;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.mp.empendium.R;
import pl.mp.empendium.feed.CalculatorsActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public TabSelectionListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private void ignoreTabA(TabLayout.Tab tab) {}

    private void ignoreTabB(TabLayout.Tab tab) {}

    private void ignoreTabC(TabLayout.Tab tab) {}

    private void ignoreTabD(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch(kind) {
            case 0:
                // The first tab loads the feed graph; any other tab (or none) loads the
                // calculator graph.
                int i = tab != null && tab.getPosition() == 0 ? R.navigation.nav_feed
                        : R.navigation.nav_calc_spec;

                CalculatorsActivity activity = (CalculatorsActivity) target;

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle arguments = new Bundle();
                // NavHostFragment reads its graph id from this argument key, so the new fragment
                // inflates the chosen graph when it is created.
                arguments.putInt("android-support-nav:fragment:graphId", i);
                Fragment fragment = new NavHostFragment();
                fragment.setArguments(arguments);
                // Replace drops the previous host fragment and its navigation state on every
                // selection; commit only schedules the change and does not apply it at once.
                transaction.replace(R.id.nav_host_fragment, fragment, null);
                transaction.commit();
                break;
            default:
                ((ViewPager)target).setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
