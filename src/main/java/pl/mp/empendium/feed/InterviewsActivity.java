/*
 * Interviews feed screen that uses the same feed and banner helpers as the other feed activities.
 * onCreate enables edge-to-edge, calls super.onCreate, inflates the feed layout, applies insets,
 * and wires navigation and the toolbar. It then refreshes the feed view model from the web and
 * restarts banners on every navigation destination change. getConfig builds the feed from the
 * interview URL resource plus the feed locale and takes its title from an optional "name" extra.
 * Banner settings depend on the current app language, and banner callbacks delegate to BannerUtils
 * with this activity.
 */
package pl.mp.empendium.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.activity.EdgeToEdge;


import kotlin.collections.CollectionsKt;

import java.util.Collections;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import androidx.navigation.NavController;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.AppLanguage;
import pl.mp.library.appbase.custom.AppLanguageProvider;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.appbase.kotlin.Banner;
import pl.mp.library.appbase.kotlin.BannerDisplay;
import pl.mp.library.appbase.kotlin.BannerUtils;
import pl.mp.library.feeds.FeedDisplay;
import pl.mp.library.feeds.FeedListViewModel;
import pl.mp.library.feeds.FeedDisplayKt;
import pl.mp.library.feeds.data.FeedConfig;
import pl.mp.library.feeds.data.FeedUiConfig;

public final class InterviewsActivity extends BaseActivity implements BannerDisplay, FeedDisplay {
    public static final int DEFAULT_INDEX = 0;

    public InterviewsActivity() {
        new BannerDisplay.BannerDisplayConf(7);
    }

    @Override
    public final void displayBanner(Activity activity) {
        BannerUtils.startShowingBanners(this, activity);
    }

    @Override
    public final List filterBottomBanners(Context context, List list) {
        return BannerUtils.selectBannersToShow(this, context, list);
    }

    @Override
    public final List findContext() {
        getConf().setModuleMainScreen(true);
        // The context is the single value 0.
        return CollectionsKt.listOf(0);
    }

    @Override
    public final NavController findFeedNavigation(AppCompatActivity holder) {
        return FeedDisplayKt.findNavController(holder);
    }

    @Override
    public final void forceBannerHide(Activity activity) {
        BannerUtils.hideBannerView(this, activity);
    }

    @Override
    public final List gatherDetailedContext(Banner banner) {
        int initMarker = BannerUtils.MAIN_PAGE_ID;
        // No banner-specific context is added, so the result is always empty.
        return Collections.emptyList();
    }

    @Override
    public final BannerDisplay.BannerDisplayConf getConf() {
        // A new config is built on each call: 10 when the current app language is Spanish,
        // otherwise 7.
        return AppLanguageProvider.Companion.getCURRENT_LANGUAGE() == AppLanguage.SPANISH ? new BannerDisplay.BannerDisplayConf(10) : new BannerDisplay.BannerDisplayConf(7);
    }

    @Override
    public final FeedConfig getConfig() {
        // The feed URL is the interview_url string, a slash, then the feed locale.
        String url = getString(R.string.interview_url) + "/" + AppLanguageProvider.Companion.getLocaleForFeeds();
        Intent intent = getIntent();
        boolean useDefaultTitle = true;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so a missing or non-positive "name"
                // falls through to the default interviews title. A positive value is treated as a
                // string resource id and resolved through getString as the title.
                int nameRes = bundle.getInt("name");
                if (nameRes > 0) {
                    useDefaultTitle = false;
                }
                if (!useDefaultTitle) {
                    // Same configuration as the default below except for the title, and both use
                    // the interviews item layout.
                    return new FeedConfig(0, 0, url, null, getString(nameRes), 0, null, null, null, 0xFF5151A3L, null, null, false, 0, false, new FeedUiConfig(R.layout.item_interviews, false, false, false, true, false, true, false, true, false, false, 0, true, true, 0));
                }
            }
        }
        // Reached when there is no intent, no extras, or no positive "name".
        return new FeedConfig(0, 0, url, null, getString(R.string.interviews), 0, null, null, null, 0xFF5151A3L, null, null, false, 0, false, new FeedUiConfig(R.layout.item_interviews, false, false, false, true, false, true, false, true, false, false, 0, true, true, 0));
    }

    @Override
    public final int getLayoutId() {
        int initMarker = BannerUtils.MAIN_PAGE_ID;
        // Returns a view id from the base library resources rather than a layout resource.
        return pl.mp.library.appbase.R.id.coordinatorLayout;
    }

    @Override
    public final Banner getRandomPopupBanner(int i) {
        return BannerUtils.pickRandomPopupBanner(i);
    }

    @Override
    public final FeedListViewModel getViewModel(AppCompatActivity holder) {
        // getViewModel goes through obtainFeedListViewModel without a config, while
        // recreateViewModel hands an explicit FeedConfig to createFeedListViewModel.
        return FeedDisplayKt.obtainFeedListViewModel(this, holder);
    }

    @Override
    public final void loadImage(ImageView imageView, Banner banner, boolean z) {
        BannerUtils.loadBannerImage(imageView, banner);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // EdgeToEdge is enabled before super.onCreate. The insets are applied after
        // setContentView, so the inflated layout already exists.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_feeds);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        FeedDisplayKt.setupNavHost(this, this);
        FeedDisplayKt.setupToolbar(this, this);
        // The feed is refreshed from the web on every creation, including re-creation after a
        // configuration change.
        FeedDisplayKt.obtainFeedListViewModel(this, this).refreshFromWeb();
        // Each time the navigation controller moves to a new destination, banner display is
        // started again for this activity.
        FeedDisplayKt.findNavController(this).addOnDestinationChangedListener((controller, destination, arguments) -> BannerUtils.startShowingBanners(this, this));
    }

    @Override
    public final FeedListViewModel recreateViewModel(AppCompatActivity holder, FeedConfig feedConfig) {
        return FeedDisplayKt.createFeedListViewModel(this, holder, feedConfig);
    }

    @Override
    public final void sendBannerClick(Context context, Banner banner) {
        BannerUtils.logBannerClick(this, context, banner);
    }

    @Override
    public final void sendBannerShow(Context context, Banner banner) {
        BannerUtils.logBannerDisplay(this, context, banner);
    }

    @Override
    public final void setupClick(ImageView imageView, Banner banner) {
        BannerUtils.setBannerClickListener(this, imageView, banner);
    }

    @Override
    public final void setupDefaultActivity(AppCompatActivity holder) {
        FeedDisplayKt.setupToolbar(this, holder);
    }

    @Override
    public final void setupGraph(AppCompatActivity holder, int i) {
        FeedDisplayKt.navigateTo(holder, i);
    }

    @Override
    public final void setupSearch(Fragment searchHost) {
        FeedDisplayKt.setupSearch(this, searchHost);
    }

    @Override
    public final void showPopupBannerForIntent(FragmentActivity popupHost, Intent intent, int i) {
        BannerUtils.showPopupBannerForIntent(this, popupHost, intent, i);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopShowingBanners() {
        // The annotation ties this to ON_PAUSE, so banner callbacks are removed each time the
        // screen pauses. startShowingBanners in displayBanner and the destination listener are the
        // matching starts.
        BannerUtils.removeBannerCallbacks(this);
    }
}
