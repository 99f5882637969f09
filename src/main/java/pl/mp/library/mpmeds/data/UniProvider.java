/*
 * Content provider that serves search suggestions for medicines. onCreate registers URI patterns
 * under an authority derived from the package and loads the history list once into a static field.
 * query answers the suggestion and dictionary URIs from that history when the query text is empty,
 * or from the meds database when the text has two or more characters. Insert, update and delete
 * are not supported.
 */
package pl.mp.library.mpmeds.data;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import i.g.a.c;

import java.util.List;

import l.b.o.m_2;
import l.b.q.c0.t_2;
import l.b.q.f;
import l.b.q.j_2;
import l.b.q.u;
import l.b.q.v;
import l.b.q.z;

import pl.mp.library.appbase.Utils;
import pl.mp.library.appbase.db.AppDataManager;
import pl.mp.library.appbase.model.Fav;
import pl.mp.library.appbase.model.History;

import lib.meds.app.storage.db.MedsDatabase;

public class UniProvider extends ContentProvider {

	/**
	 * The authority of this provider.
	 */
	public static String getAuthority(Context context) {
		// Package name plus the provider's suffix
		return context.getPackageName() +".data.UniProvider";
	}

	/**
	 * Path used by the search manager for suggestion queries.
	 */
	private static final String SEARCH_SUGGEST_URI_PATH_QUERY = "search_suggest_query";

	public UniProvider() {
	}

	/**
	 * Static and filled only in onCreate; getType and query both route through it.
	 */
	public static UriMatcher uriMatcher;
	/**
	 * A snapshot taken only in onCreate; query reads it to list recent entries when the search
	 * text is empty.
	 */
	public static List<History> history;


	// UriMatcher constants
	private static final int DICTIONARY = 0;
	private static final int DICTIONARY_ID = 1;
	private static final int PREFIX_SEARCH = 2;
	private static final int SEARCH_SUGGEST_ITEM = 3;

	public MedsDatabase suggestDb = null;


	@Override
	public String getType(Uri uri) {

		switch (uriMatcher.match(uri)) {
			case DICTIONARY:
				return "vnd.android.cursor.dir/" + "pl.mp.library.mpmeds.ui.MedsItemsActivity";
			case DICTIONARY_ID:
				return "vnd.android.cursor.item/" + "pl.mp.library.mpmeds.ui.MedsItemsActivity";
			case PREFIX_SEARCH:
				return "vnd.android.cursor.dir/vnd.android.search.suggest";
			case SEARCH_SUGGEST_ITEM:
				return "vnd.android.cursor.item/vnd.android.search.suggest";
			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();

		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(getAuthority(context), "dictionary", DICTIONARY);
		// "#" matches a numeric id segment; the suggestion path is registered with and without a
		// trailing segment, and both map to PREFIX_SEARCH.
		uriMatcher.addURI(getAuthority(context),"dictionary/#", DICTIONARY_ID);
		uriMatcher.addURI(getAuthority(context), SEARCH_SUGGEST_URI_PATH_QUERY, PREFIX_SEARCH);
		uriMatcher.addURI(getAuthority(context), SEARCH_SUGGEST_URI_PATH_QUERY +"/*",
				PREFIX_SEARCH);

		c.a.a(getAuthority(context));


		// History entries of type 1 or 2, ordered by creation time
		z historySelect = AppDataManager.instance().getData(getContext()).b(History.class);
		m_2 typeAttribute = Fav.TYPE;
		l.b.q.c typeCondition = ((j_2) typeAttribute).T(1);
		f typeFilter = (f) typeCondition.a(((j_2) typeAttribute).T(2));
		t_2 where = ((l.b.q.c0.m_2) historySelect).C(typeFilter);
		u order = ((j_2) History.CREATED).K();
		l.b.q.c0.m_2 historyQuery = where.f;
		historyQuery.y(order);
		// Holds history entries of type 1 or 2, sorted by creation time.
		history = ((v) historyQuery.get()).R();

		return true;
		
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selectionUnused,
						String[] selectionArgs, String sortOrderUnused) {


		String suggestQuery;
		switch (uriMatcher.match(uri)) {
			case PREFIX_SEARCH:

					// The search text is expected in selectionArgs[0]; without it the request is
					// rejected.
					if (selectionArgs == null) {
						throw new IllegalArgumentException(
								"selectionArgs must be provided for the Uri: " + uri);
					}
					suggestQuery = selectionArgs[0];

					Cursor recentCursor = null;

					// The database handle is fetched on first use and kept for later queries.
					if (suggestDb == null) {
						suggestDb = MedsDatabase.getInstance(null);
					}

					if (suggestQuery.length() == 0) {

						if (history.size() != 0) {
							String [] columns = new String[] {
									"_id",
									SearchManager.SUGGEST_COLUMN_TEXT_1,
									SearchManager.SUGGEST_COLUMN_ICON_1,
									SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
									SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
							};


							MatrixCursor matrixCursor = new MatrixCursor(columns, history.size());

							for (int cnt = 0; cnt < history.size(); cnt++) {
								History item = history.get(cnt);
								// Each row carries the id twice (row id and intent data id). Extra
								// data is 1 for type-2 entries and 0 otherwise: an item of type 2
								// yields 1.
								matrixCursor.addRow(new Object[]{
										item.getId(),
										Utils.getCleanString(item.getName()), android.R.drawable.ic_menu_recent_history,
										item.getId(),
										item.getType() == 2 ? 1 : 0
								});
							}

							if (matrixCursor.moveToFirst()) {
								recentCursor = matrixCursor;
							} else {
								matrixCursor.close();
							}
						}

					} else {
						// A one-character query gives null. Lowercased text of 2–4 characters goes
						// to suggestShort, and 5 or more to suggest: "Ibup" becomes "ibup" and
						// uses suggestShort.
						if (suggestQuery.length() >= 2) {
							suggestQuery = suggestQuery.toLowerCase();

							if (suggestQuery.length() < 5) {
								recentCursor = suggestDb.suggestShort(suggestQuery);
							} else {

								recentCursor = suggestDb.suggest(suggestQuery);
							}

						}
					}



				return recentCursor;

			// Id lookups return no cursor; control falls through to the null return after the
			// switch.
			case DICTIONARY_ID:

				break;

			case DICTIONARY:

					if (selectionArgs == null) {
						throw new IllegalArgumentException(
								"selectionArgs must be provided for the Uri: " + uri);
					}
					suggestQuery = selectionArgs[0];

					Cursor suggestionCursor = null;
					if (suggestDb == null) {
						suggestDb = MedsDatabase.getInstance(null);
					}

					if (suggestQuery.length() == 0) {

						if (history.size() != 0) {
							String [] columns = new String[] {
									BaseColumns._ID,
									SearchManager.SUGGEST_COLUMN_TEXT_1,
									SearchManager.SUGGEST_COLUMN_ICON_1
							};


							MatrixCursor matrixCursor = new MatrixCursor(columns, history.size());

							for (int cnt = 0; cnt < history.size(); cnt++) {
								History item = history.get(cnt);
								// Unlike the suggestion branch, the row id here is the list
								// position and the name is used without cleaning.
								matrixCursor.addRow(new Object[]{
										cnt,
										item.getName(), android.R.drawable.ic_menu_recent_history
								});
							}

							if (matrixCursor.moveToFirst()) {
								suggestionCursor = matrixCursor;
							} else {
								matrixCursor.close();
							}
						}

					} else {
						// All dictionary queries of two or more characters use suggestShort,
						// whatever their length.
						if (suggestQuery.length() >= 2) {
							suggestQuery = suggestQuery.toLowerCase();
							suggestionCursor = suggestDb.suggestShort(suggestQuery);
						}
					}



				return suggestionCursor;

			default:
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		// The provider is read-only; every write method throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

}
