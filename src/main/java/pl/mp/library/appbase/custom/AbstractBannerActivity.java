/*
 * Shows a rotating bottom banner and picks popup banners, using banner data from a static
 * BannersDataProvider that is shared by every activity of this type. If a provider is set,
 * onCreate gets the BannersManager, and each onResume runs setupBanners, which loads the list
 * through BannersLoader. On success, setupBanners posts a BannerChangeRunnable on a new Handler.
 * setCurrentBottomBanner fills one of two banner views, and onPause removes the pending runnable.
 * getRandomPopupBanner reads the same cached list.
 */
package pl.mp.library.appbase.custom;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import i.g.a.c;

import java.util.ArrayList;
import java.util.Collections;

import l.a.j_2;
import l.a.k_2;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.Utils;
import pl.mp.library.appbase.db.BannersManager;
import pl.mp.library.appbase.model.AbstractBannersList;
import pl.mp.library.appbase.model.Banner;

public abstract class AbstractBannerActivity extends BaseActivity {

	public interface BannersDataProvider {
		void reportBanner(Activity context, Banner banner);
		void handleAdClick(Activity context, Banner banner);
		AbstractBannersList getBannersList(AbstractBannerActivity context);
	}

	private l.a.m.b bannerSubscription;
	public AbstractBannersList banners;
	public Handler handler;
	public Runnable changeBannerRunnable;
	/**
	 * Static, so setProvider must run before onCreate; otherwise manager stays null and banners
	 * are never loaded.
	 */
	public static BannersDataProvider provider;
	public BannersManager manager;

	public final void setCurrentBottomBanner() {
		Banner b = banners.getRandomBanner();
		// The banner is hidden when no banner is drawn, it has no image, or it needs a legal check
		// while offline.
		if(b == null || b.getImage(this) == null || isLegalRequired(b)) {
			hideBanner();
			return;
		}
		if(b.adjustDisplayCount()) {
			manager.getData(this).t(b);
		}
		BannerView view;
		// A hide status of 1 shows banner_view, and any other value shows banner_view_nohide, so
		// only one of the two is ever visible.
		if(b.getHideStatusId() == 1) {
			view = findViewById(R.id.banner_view);
			findViewById(R.id.banner_view).setVisibility(View.VISIBLE);
			findViewById(R.id.banner_view_nohide).setVisibility(View.GONE);
		} else {
			view = findViewById(R.id.banner_view_nohide);
			findViewById(R.id.banner_view).setVisibility(View.GONE);
			findViewById(R.id.banner_view_nohide).setVisibility(View.VISIBLE);
		}
		// Puts the view back at its laid-out position, in case an earlier animation left it
		// shifted.
		view.setTranslationY(0);
		view.setBanner(b);
		provider.reportBanner(this, b);
		// The click area is only added when the banner has a non-empty action; otherwise the
		// banner cannot be clicked.
		if(!TextUtils.isEmpty(b.getAction())) {
			view.setupClickableLayout(new BannerClickListener(this, b));
		}
	}

	public void hideBanner() {
		findViewById(R.id.banner_view).setVisibility(View.GONE);
		findViewById(R.id.banner_view_nohide).setVisibility(View.GONE);
	}

	public abstract int[] getContextId();
	public abstract int getModule();
	public int getDisplayLocation() {
		return 1;
	}

	public boolean isLegalRequired(Banner b) {
		// A banner with legal set to 1 needs the network, so this returns true only when the
		// device is offline.
		return b.getLegal() == 1 && !Utils.isNetworkAvailable(this);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(provider != null) {
			manager = BannersManager.getInstance();
		}
    }

	@Override
	public void onDestroy() {
		// Releases the pending load so its callbacks do not reach a destroyed activity.
		if(bannerSubscription != null && !bannerSubscription.k()) {
			bannerSubscription.h();
		}
		super.onDestroy();
	}

	@Override
    public void onPause() {
        removeHandlers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
		if(provider != null) setupBanners();
    }

    public void removeHandlers() {
        if (handler != null) {
			// The handler is cleared so that calling this again does nothing until setupBanners
			// makes a new one.
			handler.removeCallbacks(changeBannerRunnable);
			handler = null;
		}
    }

	public void setupBanners() {
		c.d("Setup banners");
		j_2.a(new BannersLoader(this))
				.e(l.a.r.a.a_4)
				.b(l.a.l.a.a.a())
				.c(new k_2<AbstractBannersList>() {

					@Override
					public void onSubscribe(l.a.m.b d) {
						bannerSubscription = d;
					}

					@Override
					public void onSuccess(AbstractBannersList list) {
						banners = list;
						// With an empty list, no handler is created and no rotation starts.
						if(banners.isEmpty()) return;
						handler = new Handler();
						changeBannerRunnable = new BannerChangeRunnable(this);
						handler.post(changeBannerRunnable);
					}

					@Override
					public void onError(Throwable e) {
						c.c(e, "");
					}
				});
	}

	// random popup banner of the module that is shown in the given context
	public Banner getRandomPopupBanner(int action) {
		// With no list loaded yet, or no module banners, there is nothing to pick from.
		if (banners == null || banners.getModuleBanners() == null || banners.getModuleBanners().isEmpty()) {
			return null;
		}
		ArrayList<Banner> result = new ArrayList<>();
		for (Banner b : banners.getModuleBanners()) {
			// Only banners with context id 9 and display mode 2 whose contexts contain the action
			// are kept.
			if(b.getContextId() == 9 && b.getDisplayMode() == 2) {
				if(b.getContexts().contains(action)) {
					result.add(b);
				}
			}
		}
		if (result.isEmpty()) return null;
		// Shuffling and then taking the first item gives an equal chance to each matching banner.
		Collections.shuffle(result);
		return result.get(0);
	}

	public static void setProvider(BannersDataProvider provider) {
		AbstractBannerActivity.provider = provider;
	}
}
