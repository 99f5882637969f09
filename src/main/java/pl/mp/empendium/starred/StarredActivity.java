/*
 * Hosts the bookmarks screen, a ViewPager filled by StarredPagerAdapter with a TabLayout bound to
 * it. The screen opens on the page given by the "tab" intent extra, and the toolbar's home item
 * acts as back.
 */
package pl.mp.empendium.starred;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.BaseActivity;

import shared.core.app.adapter.StarredPagerAdapter;
import shared.core.app.util.AnalyticsTracker;

public class StarredActivity extends BaseActivity {

    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Page index from the intent extra "tab", or 0 when the extra is absent.
     */
    public int tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance(StarredActivity.this).trackScreen("/starred");

        setContentView(R.layout.activity_tabbed_toolbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        tabIndex = getIntent().getIntExtra("tab",0);

        setSupportActionBar(toolbar);
        getSupportActionBar().m(true);

        StarredPagerAdapter adapter = new StarredPagerAdapter(this);
        viewPager.setAdapter(adapter);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_fav_dark));
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPager);

        // Selected after the adapter is attached. ViewPager clamps an index past the last page to
        // the last page.
        viewPager.setCurrentItem(tabIndex);
        // With a single tab the tab strip is hidden
        if(adapter.getTabCount()==1)
            findViewById(R.id.tabs).setVisibility(View.GONE);
        setTitle(R.string.bookmarks);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as back, and the event is still passed to the superclass
        // afterwards.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
