/*
 * Base activity for banner-hosting screens. onCreate enables edge-to-edge drawing and sets up
 * content through BannersContent. The lifecycle then ties a shared BannersViewModel to visibility:
 * display starts with the subclass's configuration in onResume and stops in onPause.
 */
package app.feeds;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelProvider;

import app.section.Section;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import pl.mp.library.appbase.banners.BannersViewModel;
import pl.mp.library.appbase.custom.BaseActivity;

public abstract class BannersActivity extends BaseActivity {
    /**
     * Observable string read by the selectable-item content in BannersHostContent; it starts as
     * null.
     */
    public final MutableState<String> stateHolder = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final Object lazyModel;

    public BannersActivity() {
        // The model is created on first access with LazyThreadSafetyMode.NONE, which gives no
        // synchronisation, and the provider scopes it to this activity.
        this.lazyModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> new ViewModelProvider(this, BannersViewModel.Companion.getFactory()).get(BannersViewModel.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        BannersContent.loadRemoteUrl(this);
        BannersContent.setBannersContent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BannersViewModel) ((kotlin.Lazy<?>) lazyModel).getValue()).displayBanner(getBannerConf());
    }

    @Override
    public void onPause() {
        ((BannersViewModel) ((kotlin.Lazy<?>) lazyModel).getValue()).stopShowingBanners();
        super.onPause();
    }

    public abstract Section getBannerItems();

    public abstract BannersViewModel.BannerDisplayConf getBannerConf();
}
