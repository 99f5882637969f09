/*
 * Pediatrics news feed screen assembled from the shared feed and banner helpers. onCreate enables
 * edge-to-edge before super.onCreate, inflates the feed layout and applies window insets. It then
 * sets up the navigation host and toolbar and starts a web refresh of the feed view model.
 * getConfig defines the feed with a path of "pediatrics/" plus the current feed locale. Banner
 * callbacks forward to BannerUtils with this activity, and all of them share the single bannerConf
 * that getConf returns.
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

public final class PediatricsNewsActivity extends BaseActivity implements BannerDisplay, FeedDisplay {
    /**
     * One config object exists per activity. findContext changes it in place, and getConf hands
     * out this same instance.
     */
    public final BannerDisplay.BannerDisplayConf bannerConf = new BannerDisplay.BannerDisplayConf(12);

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
        // Each context request marks the shared config as the module main screen. The context
        // itself is the single value 0.
        bannerConf.setModuleMainScreen(true);
        return CollectionsKt.listOf(0);
    }

    @Override
    public final NavController findFeedNavigation(AppCompatActivity contextHolder) {
        return FeedDisplayKt.findNavController(contextHolder);
    }

    @Override
    public final void forceBannerHide(Activity activity) {
        BannerUtils.hideBannerView(this, activity);
    }

    @Override
    public final List gatherDetailedContext(Banner banner) {
        int initMarker = BannerUtils.MAIN_PAGE_ID;
        // Banners get no extra detailed context, so the list is always empty.
        return Collections.emptyList();
    }

    @Override
    public final BannerDisplay.BannerDisplayConf getConf() {
        return this.bannerConf;
    }

    @Override
    public final FeedConfig getConfig() {
        // Arguments are positional. The title is the pediatrics news string, and items use the
        // feeds library's news layout.
        return new FeedConfig(0, 0, "pediatrics/" + AppLanguageProvider.Companion.getLocaleForFeeds(), null, getString(R.string.title_news_pediatrics), 0, null, null, null, 0xFF5151A3L, null, null, false, 0, false, new FeedUiConfig(pl.mp.library.feeds.R.layout.item_news, false, false, false, true, false, false, false, false, false, false, 0, true, true, 0));
    }

    @Override
    public final int getLayoutId() {
        int initMarker = BannerUtils.MAIN_PAGE_ID;
        // Returns a view id from the base library resources, not a layout resource.
        return pl.mp.library.appbase.R.id.coordinatorLayout;
    }

    @Override
    public final Banner getRandomPopupBanner(int i) {
        return BannerUtils.pickRandomPopupBanner(i);
    }

    @Override
    public final FeedListViewModel getViewModel(AppCompatActivity contextHolder) {
        // getViewModel calls obtainFeedListViewModel without a config, whereas recreateViewModel
        // passes an explicit FeedConfig to createFeedListViewModel.
        return FeedDisplayKt.obtainFeedListViewModel(this, contextHolder);
    }

    @Override
    public final void loadImage(ImageView imageView, Banner banner, boolean z) {
        BannerUtils.loadBannerImage(imageView, banner);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // EdgeToEdge is switched on before super.onCreate. The insets are applied after
        // setContentView, once the inflated layout is present.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_feeds);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        FeedDisplayKt.setupNavHost(this, this);
        FeedDisplayKt.setupToolbar(this, this);
        // Every creation triggers a web refresh of the feed, including re-creation after a
        // configuration change.
        FeedDisplayKt.obtainFeedListViewModel(this, this).refreshFromWeb();
    }

    @Override
    public final FeedListViewModel recreateViewModel(AppCompatActivity contextHolder, FeedConfig feedConfig) {
        return FeedDisplayKt.createFeedListViewModel(this, contextHolder, feedConfig);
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
    public final void setupDefaultActivity(AppCompatActivity contextHolder) {
        FeedDisplayKt.setupToolbar(this, contextHolder);
    }

    @Override
    public final void setupGraph(AppCompatActivity contextHolder, int i) {
        FeedDisplayKt.navigateTo(contextHolder, i);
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
        // The annotation runs this on ON_PAUSE, so banner callbacks are removed whenever the
        // screen pauses. startShowingBanners in displayBanner is the matching start.
        BannerUtils.removeBannerCallbacks(this);
    }
}
