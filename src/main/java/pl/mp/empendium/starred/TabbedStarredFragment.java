/*
 * Inflates a fragment version of the bookmarks pager with its own toolbar and a
 * PagerSlidingTabStrip. It colours both with the same favourites colour and binds the strip to a
 * ViewPager filled by StarredPagerAdapter. Screen tracking runs once the view exists.
 */
package pl.mp.empendium.starred;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pl.mp.empendium.R;
import pl.mp.empendium.custom.PagerSlidingTabStrip;

import shared.core.app.adapter.StarredPagerAdapter;
import shared.core.app.util.AnalyticsTracker;

public class TabbedStarredFragment extends Fragment {

    /**
     * These views are set in onCreateView and refer to the views from the latest inflation.
     */
    public ViewPager favPager;
    public PagerSlidingTabStrip favTabs;
    public Toolbar favToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_fav, container, false);

        favPager = (ViewPager) view.findViewById(R.id.fav_pager);
        favTabs = (PagerSlidingTabStrip) view.findViewById(R.id.fav_tabs);
        favToolbar = (Toolbar) view.findViewById(R.id.fav_toolbar);

        int favColor = s().getColor(R.color.app_fav);

        favToolbar.setBackgroundColor(favColor);
        favToolbar.setTitle(R.string.bookmarks);

        // Gives the strip the same colour as the toolbar and white tab text.
        favTabs.setBackgroundColor(favColor);
        favTabs.setTextColorResource(android.R.color.white);

        StarredPagerAdapter adapter = new StarredPagerAdapter(g());
        favPager.setAdapter(adapter);
        // Binding comes after setAdapter, so the pager already holds its pages when the strip is
        // attached.
        favTabs.setViewPager(favPager);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tracks the screen after the view is created.
        AnalyticsTracker.getInstance(g()).trackScreen("/starred");
    }



}
