/*
 * Keeps one lazily opened local store for favourites and browsing history, reached through static
 * helpers. Each helper goes through instance().getData(context), so whichever is called first
 * builds the store and later calls reuse it. Writes pass model objects to the store's y method.
 * Lookups and deletes run raw SQL on the favs and history tables, always calling c() on the store
 * first, then building the query on its o field and running it with get().
 */
package pl.mp.library.appbase.db;

import android.content.Context;

import java.util.Date;

import l.b.l.c.e;
import l.b.q.d;
import l.b.r.i1;
import l.b.r.k_2;
import l.b.r.p_2;
import l.b.r.u0;
import l.b.r.v0;

import pl.mp.library.appbase.custom.FavItem;
import pl.mp.library.appbase.model.Fav;
import pl.mp.library.appbase.model.History;
import pl.mp.library.appbase.model.Models;

public class AppDataManager {
	private static AppDataManager instance;

	public static AppDataManager instance() {
		if (instance == null) instance = new AppDataManager();
		return instance;
	}

	private p_2<Object> dataStore;

	public static void addHistory(Context context, History history) {
		AppDataManager.instance().getData(context).y(history);
	}

	public static void markFav(Context context, FavItem item) {
		// Id, name and type are copied from the item, so the stored row matches the id and type
		// pair that isFav and removeFav bind.
		Fav fav = new Fav();
		fav.setId(item.getFavId());
		fav.setName(item.getFavName());
		fav.setType(item.getFavType());
		fav.setCreated(new Date());
		AppDataManager.instance().getData(context).y(fav);
	}

	public static boolean isFav(Context context, FavItem item) {
		p_2 data = AppDataManager.instance().getData(context);
		Object[] args = new Object[]{item.getFavId(), item.getFavType()};
		data.c();
		// True only when the query's P() result is non-null; the matched row is not handed back.
		return (Fav) ((d) new u0(data.o, Fav.class, "SELECT * FROM favs WHERE _id = ? and type = ?", args).get()).P() != null;
	}

	public static boolean checkIfAnyFavsExists(Context context, int type) {
		p_2 data = AppDataManager.instance().getData(context);
		Object[] args = new Object[]{type};
		data.c();
		return (Fav) ((d) new u0(data.o, Fav.class, "SELECT * FROM favs WHERE type = ?", args).get()).P() != null;
	}

	public static void removeFav(Context context, FavItem item) {
		// A null item returns before the store is opened.
		if (item == null) return;
		p_2 data = AppDataManager.instance().getData(context);
		Object[] args = new Object[]{item.getFavId(), item.getFavType()};
		data.c();
		new v0(data.o, "DELETE FROM favs WHERE _id = ? and type = ?", args).get();
	}

	public static void clearHistory(Context context, FavItem item) {
		p_2 data = AppDataManager.instance().getData(context);
		// Only the type is bound, so every history row of that type is deleted, whatever its id.
		Object[] args = new Object[]{item.getFavType()};
		data.c();
		new v0(data.o, "DELETE FROM history WHERE type = ?", args).get().close();
	}

	public p_2<Object> getData(Context context) {
		// Built once per manager instance; later calls return the same store.
		if (dataStore == null) {
			e configuration = new e(context, Models.APP_DATA, DB_NAME, 1);
			configuration.g0(i1.CREATE_NOT_EXISTS);
			k_2 source = configuration.b0();
			dataStore = new p_2<>(source);
		}
		return dataStore;
	}

	private static final String DB_NAME = "local_app_data";
}
