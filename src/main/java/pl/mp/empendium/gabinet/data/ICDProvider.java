/*
 * Serves ICD search suggestions to the Android search framework as a content provider. onCreate
 * maps the dictionary and search-suggestion URIs to match codes, and query answers the two codes
 * it handles. Each query picks an ICD search repository and a recent-history list according to the
 * static dictionaryType, which must be set before any query. It then either lists the recent
 * searches for an empty query or passes the lowercased text to the repository. Insert, update and
 * delete throw UnsupportedOperationException.
 */
package pl.mp.empendium.gabinet.data;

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

import app.shared.core.database.icd.ICDSearchRepository;
import app.shared.core.history.SearchHistory;

public class ICDProvider extends ContentProvider {

    /**
     * Every query calls equals on this, so it must hold a value first. Only "icd10" and "icd9" are
     * recognised; any other value leaves dictionary and recentItems as an earlier query set them.
     */
    public static String dictionaryType;
    public ICDSearchRepository dictionary;
    public SearchHistory repository;
    public UriMatcher uriMatcher;
    public ArrayList<String> recentItems;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // Turns the match codes into MIME types: 0 and 2 give list types, 1 and 3 give single-item
        // types, and an unmatched URI throws.
        switch (uriMatcher.match(uri)) {
            case 0:
                return "vnd.android.cursor.dir/pl.mp.empendium.gabinet.SearchICDActivity";
            case 1:
                return "vnd.android.cursor.item/pl.mp.empendium.gabinet.SearchICDActivity";
            case 2:
                return "vnd.android.cursor.dir/vnd.android.search.suggest";
            case 3:
                return "vnd.android.cursor.item/vnd.android.search.suggest";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        String authority = getContext().getString(R.string.app_suggest_authority_icdprovider);
        // With NO_MATCH as the root code, an unregistered URI matches -1, which getType and query
        // reject with IllegalArgumentException.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "dictionary", 0);
        // Each suggestion path is registered with and without a trailing segment, so both the bare
        // path and one carrying the typed text reach code 2. Shortcut paths map to 3.
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 2);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 2);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, 3);
        uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", 3);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        // 2 selects the ICD-10 dictionary, 1 the ICD-9 one
        if (dictionaryType.equals("icd10")) {
            dictionary = ICDSearchRepository.getInstance(getContext(), 2);
         } else if (dictionaryType.equals("icd9")) {
            dictionary = ICDSearchRepository.getInstance(getContext(), 1);
        }

        // History is loaded again on each query, before the cases read from it.
        repository = SearchHistory.getInstance(getContext());
        repository.load();

        // Codes 0 and 2 follow the same steps and differ only in their columns. The suggestion
        // case adds intent data columns, so a picked row's intent carries its position and text.
        switch (uriMatcher.match(uri)) {
            case 0: {
                if (selectionArgs == null)
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: "
                            + uri);

                // Only the first selection argument is read; an empty array throws
                // ArrayIndexOutOfBoundsException.
                String query = selectionArgs[0];

                if (dictionaryType.equals("icd10")) {
                    dictionary = ICDSearchRepository.getInstance(getContext(), 2);
                    recentItems = repository.getIcd10History();
                } else if (dictionaryType.equals("icd9")) {
                    dictionary = ICDSearchRepository.getInstance(getContext(), 1);
                    recentItems = repository.getIcd9History();
                }

                if (repository == null) {
                    repository = SearchHistory.getInstance(getContext());
                    repository.load();
                }

                // Lowercasing uses the default locale, so the input "A09" reaches the repository
                // as "a09".
                query = query.toLowerCase();
                String[] columns = {BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_TEXT_2
                };

                // An empty query lists the recent searches
                if (query.length() == 0) {
                    // With no history the result is null rather than an empty cursor, so callers
                    // must check for null.
                    if (recentItems.size() == 0)
                        return null;

                    MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_ICON_1}, recentItems.size());
                    // Rows are numbered by list position: a history of ["x", "y"] yields the rows
                    // (0, "x", icon) and (1, "y", icon).
                    for (int i = 0; i < recentItems.size(); i++) {
                        cursor.addRow(new Object[]{i, recentItems.get(i), android.R.drawable.ic_menu_recent_history});
                    }

                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return null;
                    }

                    return cursor;
                }

                // Non-empty text goes to the repository, which builds the suggestion cursor from
                // the given column names.
                return dictionary.getSuggestions(query, columns);
            }
            case 2:
                if (selectionArgs == null)
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: "
                            + uri);

                String query = selectionArgs[0];

                if (dictionaryType.equals("icd10")) {
                    dictionary = ICDSearchRepository.getInstance(getContext(), 2);
                    recentItems = repository.getIcd10History();
                } else if (dictionaryType.equals("icd9")) {
                    dictionary = ICDSearchRepository.getInstance(getContext(), 1);
                    recentItems = repository.getIcd9History();
                }

                if (repository == null) {
                    repository = SearchHistory.getInstance(getContext());
                    repository.load();
                }

                query = query.toLowerCase();
                String[] columns = {BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_TEXT_2,
                        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
                };

                 if (query.length() == 0) {
                    if (recentItems.size() == 0)
                        return null;

                    MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA}, recentItems.size());
                    for (int i = 0; i < recentItems.size(); i++) {
                        // The intent data id and the extra data repeat the row's position and
                        // text, so the history ["x"] yields (0, "x", icon, 0, "x").
                        cursor.addRow(new Object[]{i, recentItems.get(i), android.R.drawable.ic_menu_recent_history, i, recentItems.get(i)});
                    }

                     if (!cursor.moveToFirst()) {
                        cursor.close();
                        return null;
                     }

                    return cursor;
                 }

                return dictionary.getSuggestions(query, columns);
            default:
                // Shortcut URIs, which match code 3, also end up here.
                throw new IllegalArgumentException("Unknown Uri: " + uri);

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
