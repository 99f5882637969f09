/*
 * Read-only content provider that serves search suggestions for the book. onCreate registers URI
 * patterns under an authority read from resources. query fetches the search database and the
 * history, loading the history once, on its first call, then routes dictionary URIs to
 * getSuggestionWord and suggestion URIs to getSearchResults. Each helper turns an empty query into
 * rows built from recent queries in a MatrixCursor, and otherwise hands the lowercased text to the
 * database search with its own projection. insert, delete and update all throw.
 */
package pl.mp.empendium.book.data;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

import pl.mp.empendium.R;

import shared.app.core.book.data.BookSearchDb;
import shared.app.core.search.SearchHistory;

public class  BookProvider extends ContentProvider {
	public String authority;
	private static final int SEARCH_ENGINE_SEARCH_PAGE = 0;
	private static final int SEARCH_ENGINE_SUGGEST_CHILDREN = 1;
	private static final int SEARCH_SUGGEST = 2;
	private static final int SEARCH_SUGGEST_SHORTCUT = 3;

	public BookSearchDb searchDb;
	public UriMatcher uriMatcher;
	public SearchHistory history;

	@Override
	public boolean onCreate() {
		// The authority comes from a string resource, so it has to match the authority declared
		// for this provider.
		authority = getContext().getString(R.string.app_suggest_authority_bookprovider);
		uriMatcher= new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority,"dictionary",SEARCH_ENGINE_SEARCH_PAGE);
		// "#" matches a single numeric path segment, such as dictionary/12.
		uriMatcher.addURI(authority, "dictionary/#", SEARCH_ENGINE_SUGGEST_CHILDREN);
		/* -----------------------SEARCH SUGGESTIONS ----------------------- */
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY,
				SEARCH_SUGGEST);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY
				+ "/*", SEARCH_SUGGEST);

		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT,
				SEARCH_SUGGEST_SHORTCUT);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT
				+ "/*", SEARCH_SUGGEST_SHORTCUT);

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
						String sortOrder) {
		String query;

		// onCreate does not create these objects, so the first query creates them and later
		// queries reuse them.
		if (searchDb == null) {
			searchDb = BookSearchDb.getInstance(getContext());
		}
		if (history == null) {
			history = SearchHistory.getInstance(getContext());
			history.load();
		}


		switch (uriMatcher.match(uri)) {

			case SEARCH_ENGINE_SEARCH_PAGE:
				if (selectionArgs == null) {
					throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
				}
				// Only the first selection argument is used as the search text.
				query = selectionArgs[0];
				if (searchDb == null) {
					searchDb = BookSearchDb.getInstance(getContext());
				}

				if (history == null) {
					history = SearchHistory.getInstance(getContext());
					history.load();
				}

				// Lowercasing means "Asthma" and "asthma" run the same search.
				query = query.toLowerCase();
				//---------------------------SEARCH DICTIONARY ---------------------------
				return getSuggestionWord(query);
				// *************************SEARCH SUGGESTION**************************
			case SEARCH_SUGGEST:
				if (selectionArgs == null) {
					throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
				} else {
					query = selectionArgs[0];
					//lower -- case
					if (searchDb == null) {
						searchDb = BookSearchDb.getInstance(getContext());
					}

					if (history == null) {
						history = SearchHistory.getInstance(getContext());
						history.load();
					}

					query = query.toLowerCase();

					return getSearchResults(query);
				}

			case SEARCH_ENGINE_SUGGEST_CHILDREN:
				// Child lookups always get null rather than a cursor.
				return emptyCursor();
			// Unmatched URIs land here and throw. The shortcut paths are registered but have no
			// case in this switch, so they land here too.
			default:
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

	}


	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
			case SEARCH_ENGINE_SEARCH_PAGE:
				// These are custom directory and item MIME types; the two suggestion paths use the
				// standard types from SearchManager.
				return "vnd.android.cursor.dir/pl.mp.empendium.book.SearchBookActivity";
			case SEARCH_ENGINE_SUGGEST_CHILDREN:
				return "vnd.android.cursor.item/pl.mp.empendium.book.SearchBookActivity";
			case SEARCH_SUGGEST:
				return SearchManager.SUGGEST_MIME_TYPE;
			case SEARCH_SUGGEST_SHORTCUT:
				return SearchManager.SHORTCUT_MIME_TYPE;
			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public Uri insert(Uri arg0, ContentValues arg1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri arg0, String arg1, String[] arg2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri arg0, ContentValues arg1, String arg2,
					  String[] arg3) {
		throw new UnsupportedOperationException();
	}

	// no cursor for an empty result
	public final Cursor emptyCursor() {
		// A null cursor stands for "no results" everywhere in this class.
		return null;
	}

	// recent queries for an empty query, otherwise matches with their intent data ids
	private Cursor getSearchResults(String query) {

		String[] columnNames;
		// An empty query lists recent searches instead of searching the database.
		if (query.length() == 0) {
			ArrayList<String> recentQueries=history.getRecentQueries();
			if (recentQueries.size() == 0)
				return emptyCursor();

			columnNames =
				new String[]{BaseColumns._ID,
							 SearchManager.SUGGEST_COLUMN_TEXT_1,
							 SearchManager.SUGGEST_COLUMN_ICON_1,
							 SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
							 SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
							};
			Object[] row;

			MatrixCursor cursor = new MatrixCursor(columnNames, recentQueries.size());

			int icon = android.R.drawable.ic_menu_recent_history;
			for (int i = 0; i < recentQueries.size(); i++) {
				// Row i holds the query as both display text and extra data, with intent data id
				// 0. The second recent query "asthma" becomes {1, "asthma", icon, 0, "asthma"},
				// which the search activity treats as plain text.
				row = new Object[]{i, recentQueries.get(i), icon, 0, recentQueries.get(i)};
				cursor.addRow(row);
			}
			// The list is known to be non-empty here, so moveToFirst leaves the cursor on its
			// first row before it is returned.
			if (!cursor.moveToFirst()) {
				cursor.close();
				return emptyCursor();
			} else {
				return cursor;
			}
		} else {

			columnNames = new String[]{
				BaseColumns._ID,
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
			};

			return searchDb.search(query, columnNames);

		}

	}


	private Cursor getSuggestionWord(String query) {
		// These string names are the values behind the SearchManager suggestion column constants
		// used in getSearchResults.
		String[] columnNames = {BaseColumns._ID, "suggest_text_1", "suggest_text_2", "suggest_intent_data_id"};

		if (query.length() == 0) {
			ArrayList<String> recentQueries=history.getRecentQueries();
			if (recentQueries.size() == 0)
				return emptyCursor();

			// Recent-query rows here have only an id, text and icon, with no intent data id or
			// extra data columns.
			columnNames = new String[]{BaseColumns._ID, "suggest_text_1", "suggest_icon_1"};
			Object[] row;

			MatrixCursor cursor = new MatrixCursor(columnNames, recentQueries.size());

			int icon = android.R.drawable.ic_menu_recent_history;
			for (int i = 0; i < recentQueries.size(); i++) {
				row = new Object[]{i, recentQueries.get(i), icon};
				cursor.addRow(row);
			}

			if (!cursor.moveToFirst()) {
				cursor.close();
				return emptyCursor();
			} else {
				return cursor;
			}
		} else {
			return searchDb.search(query, columnNames);
		}

	}

}
