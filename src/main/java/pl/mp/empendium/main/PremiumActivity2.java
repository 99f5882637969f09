/*
 * Configures the banner screen for the premium section. It adds a page URL, a fallback URL and a
 * local_token flag to its launching intent, reports Section.PREMIUM as its banner items, and marks
 * its display configuration as a module main screen.
 */
package pl.mp.empendium.main;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a4_2;

import app.feeds.BannersActivity;

import app.section.Section;

import pl.mp.library.appbase.banners.BannersViewModel;

public final class PremiumActivity2 extends BannersActivity {
    @Override
    public final void onCreate(Bundle extra) {
        super.onCreate(extra);
        getIntent().putExtra("url", "https://premium.example?appemp=03");
        getIntent().putExtra("url_failsafe", "https://premium.example/?appemp=04");
        getIntent().putExtra("local_token", true);
    }

    @Override
    public final Section getBannerItems() {
    	return moduleType;
    }

	@Override
    public final BannersViewModel.BannerDisplayConf getDisplayConf() {
		BannersViewModel.BannerDisplayConf conf = new BannersViewModel.BannerDisplayConf(1);
		conf.setModuleMainScreen(true);
		conf.setScreenContext(a4_2.o0(0));
    	return conf;
    }

    public final Section moduleType = Section.PREMIUM;
}
