package pl.mp.empendium.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.p0_2;
import androidx.lifecycle.m0_2;

import setup.WindowSetup;

import app.util.CommonUtils;

import com.google.android.gms.internal.measurement.a4_2;

import lists.EmptyItemList;

import ui.ContextHolder;

import java.util.List;

import navigation.FeedNavigator;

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
     * One configuration per activity instance; findContext changes it in place, so the flag stays
     * set for later getConf calls.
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
        // Mutates the shared configuration as a side effect of requesting the context.
        bannerConf.setModuleMainScreen(true);
        return a4_2.o0(0);
    }

    @Override
    public final FeedNavigator findFeedNavigation(ContextHolder contextHolder) {
        return FeedDisplayKt.findNavController(contextHolder);
    }

    @Override
    public final void forceBannerHide(Activity activity) {
        BannerUtils.hideBannerView(this, activity);
    }

    @Override
    public final List gatherDetailedContext(Banner banner) {
        // Reading the marker changes nothing; an empty list is always returned.
        int initMarker = BannerUtils.INIT_MARKER;
        return EmptyItemList.INSTANCE;
    }

    @Override
    public final BannerDisplay.BannerDisplayConf getConf() {
        return this.bannerConf;
    }

    @Override
    public final FeedConfig getConfig() {
        // The feed path is "pediatrics/" plus the feeds locale, so the fetched feed follows the
        // app language.
        return new FeedConfig(0, 0, CommonUtils.concat2Builder("pediatrics/", AppLanguageProvider.Companion.getLocaleForFeeds()), null, getString(R.string.title_news_pediatrics), 0, null, null, null, 0L, null, null, false, null, false, new FeedUiConfig(0, false, false, false, false, false, false, false, false, false, false, 0, false, false, 0, 32703, null), 32747, null);
    }

    @Override
    public final int getLayoutId() {
        // Returns a view id inside the inflated layout, not a layout resource.
        int initMarker = BannerUtils.INIT_MARKER;
        return pl.mp.library.appbase.R.id.coordinatorLayout;
    }

    @Override
    public final Banner getRandomPopupBanner(int i) {
        return BannerUtils.pickRandomPopupBanner(i);
    }

    @Override
    public final FeedListViewModel getViewModel(ContextHolder contextHolder) {
        return FeedDisplayKt.obtainFeedListViewModel(this, contextHolder);
    }

    @Override
    public final void loadImage(ImageView imageView, Banner banner, boolean z) {
        BannerUtils.loadBannerImage(imageView, banner);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Window setup must come before super.onCreate and the content view.
        WindowSetup.apply(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_feeds);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        // The nav host is set up before the toolbar and view model that depend on it.
        FeedDisplayKt.setupNavHost$default(this, this, 0, 2, (Object) null);
        FeedDisplayKt.setupToolbar(this, this);
        // A web refresh starts on each creation, including recreation.
        FeedDisplayKt.obtainFeedListViewModel(this, this).refreshFromWeb();
    }

    @Override
    public final FeedListViewModel recreateViewModel(ContextHolder contextHolder, FeedConfig feedConfig) {
        return FeedDisplayKt.createFeedListViewModel(this, contextHolder, feedConfig);
    }

    @Override
    public final void sendBannerClick(Context context, Banner banner) {
        BannerUtils.sendBannerClick(this, context, banner);
    }

    @Override
    public final void sendBannerShow(Context context, Banner banner) {
        BannerUtils.sendBannerShow(this, context, banner);
    }

    @Override
    public final void setupClick(ImageView imageView, Banner banner) {
        BannerUtils.setupClick(this, imageView, banner);
    }

    @Override
    public final void setupDefaultActivity(ContextHolder contextHolder) {
        FeedDisplayKt.setupToolbar(this, contextHolder);
    }

    @Override
    public final void setupGraph(ContextHolder contextHolder, int i) {
        FeedDisplayKt.navigateTo(contextHolder, i);
    }

    @Override
    public final void setupSearch(k0_2 searchHost) {
        FeedDisplayKt.setupSearch(this, searchHost);
    }

    @Override
    public final void showPopupBannerForIntent(p0_2 popupHost, Intent intent, int i) {
        BannerUtils.showPopupBannerForIntent(this, popupHost, intent, i);
    }

    @Override
    @m0_2(androidx.lifecycle.r_2.ON_PAUSE)
    public void stopShowingBanners() {
        BannerUtils.removeBannerCallbacks(this);
    }
}
