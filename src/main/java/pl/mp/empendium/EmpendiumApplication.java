/*
 * Sets up the app process: the locale is fixed before the base context attaches and reapplied
 * after configuration changes, and the banner interval is read from remote config. onCreate runs
 * in a fixed order. It plants the logging tree and configures tracking. It creates
 * FirebaseAnalytics only when a Firebase app is registered, then sets the logger. It pushes the
 * user id and profile properties from Pref. Finally it writes remote config fetch settings, reads
 * them back, and starts a fetch whose result goes to RemoteConfigListener.
 */
package pl.mp.empendium;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import h.e.c;

import i.e.a.b.h.i.h_2;
import i.e.a.b.h.i.o_2;
import i.e.c.u.l.k_2;
import i.e.c.u.l.m_2;
import i.g.a.b;
import i.g.a.d;
import i.g.a.e;

import java.util.ArrayList;
import java.util.List;

import lib.common.core.RemoteConfigListener;
import lib.common.core.util.AnalyticsTracker;
import lib.common.core.util.Specializations;

import pl.mp.empendium.ui.EmpendiumMedsActivity;
import pl.mp.empendium.util.Pref;
import pl.mp.library.appbase.LocaleManager;
import pl.mp.library.appbase.custom.AdConfig;

import t.a.a;

/**
 * Also acts as the AdConfig, so ad code gets the banner rotation interval from here.
 */
public class EmpendiumApplication extends Application implements AdConfig {
	public static final int DEFAULT_VALUE = 0;

	@SuppressWarnings("FieldNameHungarianNotation")
	public FirebaseAnalytics analytics;

	@Override
	public void attachBaseContext(Context base) {
		// The language codes and the default "pl" are registered with LocaleManager before
		// setLocale runs, so the locale applied to the base context is chosen among them.
		c<String> languages = new c<>(0);
		languages.add("pl");
		languages.add("es");
		languages.add("ua");
		languages.add("ru");
		LocaleManager.init(languages, "pl");
		super.attachBaseContext(LocaleManager.setLocale(base));
	}
	
	@Override
	public int bannerChangeTimeMillis() {
		String interval = i.e.c.u.c.a().b("banner_change_time");
		// Remote config holds seconds, returned as milliseconds: "45" gives 45000, while an empty
		// value gives 30000; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		return TextUtils.isEmpty(interval) ? 30 * 1000 : Integer.valueOf(interval) * 1000;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Locale is reapplied because a new system configuration can carry a different locale.
		LocaleManager.setLocale(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Plant the debug logging tree
		a.b debugTree = new a.b();
		a.c[] trees = a.a_4;
		// Planting the tree held in a.d is refused; the array a.c is rebuilt inside the same lock,
		// so after each add it matches the list.
		if (debugTree == a.d) {
			throw new IllegalArgumentException("Cannot plant Timber into itself.");
		}
		List forest = a.b;
		synchronized (forest) {
			forest.add(debugTree);
			a.c = (a.c[]) forest.toArray(new a.c[forest.size()]);
		}
		
		EmpendiumMedsActivity.configureTracking(this);
		
		// Analytics only when a Firebase app has been initialised
		ArrayList apps;
		// Registered apps are copied under the lock; with none, analytics stays null.
		synchronized (i.e.c.c.i_3) {
			apps = new ArrayList<>(i.e.c.c.k.values());
		}
		if (!apps.isEmpty()) {
			analytics = FirebaseAnalytics.getInstance(this);
		}
		
		// Configure logger
		d previousPrinter = i.g.a.c.a;
		// A new d replaces i.g.a.c.a, and its settings take the "MP_" argument.
		e settings = (i.g.a.c.a = new d()).b("MP_");
		settings.b_3 = false;
		settings.a = 1;
		settings.d = b.NONE;
		
		// User ID for tracking
		String userId = AnalyticsTracker.getUserId();
		// An empty id is skipped; otherwise the set-id task runs on measurement.c rather than
		// inline.
		if (!TextUtils.isEmpty(userId)) {
			h_2 measurement = analytics.a;
			o_2 setUserIdTask = new o_2(measurement, userId);
			measurement.c.execute(setUserIdTask);
		}
		
		// User information
		Pref pref = Pref.INSTANCE;
		analytics.a.e(null, "sponsor_id", AnalyticsTracker.format(pref.getSponsorId(), 4), false);
		analytics.a.e(null, "app_locale", LocaleManager.getLanguage(this), false);
		analytics.a.e(null, "is_doctor", pref.isDoctor(), false);
		// Specializations
		FirebaseAnalytics analytics = this.analytics;
		int count = 0;
		// The first specialization is stored as "spec", later ones numbered: three entries give
		// spec, spec_2, spec_3.
		for (String spec : Specializations.parse(pref.getSpecializations())) {
			count++;
			analytics.setUserProperty(count > 1 ? "spec_" + count : "spec", spec);
		}
		
		// Configure and fetch remote config
		i.e.c.u.c remoteConfig = i.e.c.u.c.a();
		long defaultFetchInterval = k_2.i_3;
		m_2 metadata = remoteConfig.h;
		synchronized (metadata.b) {
			// Developer mode off, 60 s timeout and the default interval are written as one edit
			// under the lock.
			metadata.a.edit().putBoolean("is_developer_mode_enabled", false).putLong("fetch_timeout_in_seconds", 60L)
					.putLong("minimum_fetch_interval_in_seconds", defaultFetchInterval).apply();
		}
		int defaultCacheExpiration = 3600;
		m_2 settingsMetadata = remoteConfig.h;
		long zeroExpiration;
		int cacheExpiration;
		synchronized (settingsMetadata.b) {
			// Last fetch time and status are read but not used.
			settingsMetadata.a.getLong("last_fetch_time_in_millis", -1L);
			settingsMetadata.a.getInt("last_fetch_status", 0);
			boolean developerMode = settingsMetadata.a.getBoolean("is_developer_mode_enabled", false);
			long fetchTimeout = settingsMetadata.a.getLong("fetch_timeout_in_seconds", 60L);
			zeroExpiration = 0L;
			if (fetchTimeout < 0L) {
				throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
						Long.valueOf(fetchTimeout)));
			}
			long minimumFetchInterval = settingsMetadata.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
			if (minimumFetchInterval < 0L) {
				throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
						+ minimumFetchInterval + " is an invalid argument");
			}
			// With developer mode just written as false, this gives 3600 seconds; in developer
			// mode it would be 60.
			cacheExpiration = developerMode ? 60 : defaultCacheExpiration;
		}
		
		// Fetch remote updates
		k_2 fetchHandler = remoteConfig.f;
		// When the stored developer flag is false, expiration is cacheExpiration (3600); otherwise
		// it is 0.
		long expiration = !fetchHandler.g.a.getBoolean("is_developer_mode_enabled", false) ? cacheExpiration : zeroExpiration;
		// A g_2 continuation carrying this expiration is chained after fetchHandler.e.b() with
		// fetchHandler.c, and the RemoteConfigListener is attached last.
		fetchHandler.e.b().h(fetchHandler.c, new i.e.c.u.l.g_2(fetchHandler, expiration)).o(i.e.c.u.b.a).b(new RemoteConfigListener(remoteConfig));
	}
}
