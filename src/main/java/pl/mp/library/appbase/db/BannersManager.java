/*
 * Lazily builds and caches a single store for the banner data, built the same way as
 * AppDataManager's but with the EMPENDIUM_ADS model, its own database name, the number 4 and
 * i1.DROP_CREATE.
 */
package pl.mp.library.appbase.db;

import android.content.Context;

import l.b.l.c.e;
import l.b.r.i1;
import l.b.r.k_2;
import l.b.r.p_2;

import pl.mp.library.appbase.model.Models;

public class BannersManager {
	private static BannersManager instance;

	public static BannersManager getInstance() {
		if (instance == null) instance = new BannersManager();
		return instance;
	}

	private p_2<Object> dataStore;

	public p_2<Object> getData(Context context) {
		if (dataStore == null) {
			e configuration = new e(context, Models.EMPENDIUM_ADS, DB_NAME, 4);
			configuration.g0(i1.DROP_CREATE);
			k_2 source = configuration.b0();
			dataStore = new p_2<>(source);
		}
		return dataStore;
	}

	private static final String DB_NAME = "empendium_ads";
}
