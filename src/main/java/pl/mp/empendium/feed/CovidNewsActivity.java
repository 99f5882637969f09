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

public final class CovidNewsActivity extends BaseActivity implements BannerDisplay, FeedDisplay {
    /**
     * One configuration is held for the activity's whole lifetime, so changes made in findContext
     * persist into later getConf calls.
     */
    public final BannerDisplay.BannerDisplayConf bannerConf = new BannerDisplay.BannerDisplayConf(15);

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
        // Has a side effect: it marks the shared banner configuration as the module main screen
        // every time the context is requested.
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
        // The marker read has no effect on the result; banners always get an empty detailed
        // context.
        int initMarker = BannerUtils.INIT_MARKER;
        return EmptyItemList.INSTANCE;
    }

    @Override
    public final BannerDisplay.BannerDisplayConf getConf() {
        return this.bannerConf;
    }

    @Override
    public final FeedConfig getConfig() {
        // The feed path is "covid/" followed by the feeds locale, so switching language changes
        // which feed is fetched; the title comes from a string resource.
        return new FeedConfig(0, 0, CommonUtils.concat2Builder("covid/", AppLanguageProvider.Companion.getLocaleForFeeds()), null, getString(R.string.covid), 0, null, null, null, 0L, null, null, false, null, false, new FeedUiConfig(0, false, false, false, false, false, false, false, false, false, false, 0, false, false, 0, 32703, null), 32747, null);
    }

    @Override
    public final int getLayoutId() {
        // Returns a view id, not a layout resource, so callers must look it up inside the already
        // inflated layout.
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
        // Window setup runs before super.onCreate and before the layout is inflated.
        WindowSetup.apply(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_feeds);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        // The nav host must exist before setupToolbar and the view model are wired to it.
        FeedDisplayKt.setupNavHost$default(this, this, 0, 2, (Object) null);
        FeedDisplayKt.setupToolbar(this, this);
        // Every creation, including recreation after rotation, starts a web refresh.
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
