/*
 * Exposes the ewus_response table of ewus.db through a ContentProvider. onCreate derives the
 * authority from the package name and registers two URI shapes: the whole table and one row by
 * numeric id. insert accepts only the table shape, while query and delete accept both. Each
 * successful insert or delete notifies observers of the URI, so cursors returned by query, which
 * register on their URI, can refresh. Unmatched URIs are reported and answered with null or zero
 * rather than an exception.
 */
package pl.mp.library.ewus.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import analytics.Analytics2;

import errors.ErrorUtil;

import app.taltania.EwusDatabaseHelper;

public class EwusProvider extends ContentProvider {
    /**
     * Static so other code can reach them, but empty and null until onCreate runs.
     */
    public static String authority =  "";
    public static Uri CONTENT_URI = null;
    public static final UriMatcher uriMatcher =
            new UriMatcher(UriMatcher.NO_MATCH);
    public EwusDatabaseHelper dbHelper;

    @Override
    public final boolean onCreate() {
        authority = getContext().getPackageName() + ".EwusProvider";
        CONTENT_URI = Uri.parse("content://" + authority +
                "/ewus_response");
        // 100: whole table, 101: single row by id
        uriMatcher.addURI(authority,
                "ewus_response", 100);
        uriMatcher.addURI(authority,
                "ewus_response/#",
                101);
        dbHelper = new EwusDatabaseHelper(
                getContext(), "ewus.db", null, 1);
        return true;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // A constraint violation, such as a duplicate unique key, returns null instead of a URI;
        // any other database error propagates from insertOrThrow.
        int uriType = uriMatcher.match(uri);
        long id;
        switch (uriType) {
            case 100:
                SQLiteDatabase sql = dbHelper.getWritableDatabase();
                try {
                    id = sql.insertOrThrow("ewus_response",
                            null, values);
                } catch (SQLiteConstraintException ignore) {
                    return null;
                }
                break;
            default:
                ErrorUtil.reportError("Invalid URI for insert");
                return null;
        }
        // Only a positive row id counts as success. The returned URI is the table URI with the id
        // appended, so id 7 gives a URI ending in ewus_response/7.
        if (id > 0) {
            Uri returnUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(uri,null);
            return returnUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("ewus_response");
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 101:
                // The # pattern matched only a numeric last segment, so the id enters the WHERE
                // clause as a number.
                queryBuilder.appendWhere("_id=" +
                        uri.getLastPathSegment());
                break;
            case 100:
                break;
            default:
                ErrorUtil.reportError("Unknown URI");
                return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(),
                uri);
        return cursor;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sql = dbHelper.getWritableDatabase();
        int rowsDeleted;
        switch (uriType) {
            case 101:
                String id = uri.getLastPathSegment();
                // The caller's selection is parenthesised before the id test so an OR inside it
                // cannot widen the delete: selection "a=1 or b=2" with id 5 becomes "(a=1 or b=2)
                // and _id=5".
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sql.delete("ewus_response",
                            "_id=" + id, null);
                } else {
                    rowsDeleted = sql.delete("ewus_response",
                            "(" + selection + ") and _id=" + id, selectionArgs);
                }
                break;
            case 100:
                // A null selection here removes every row in the table.
                rowsDeleted = sql.delete("ewus_response",
                        selection, selectionArgs);
                break;
            default:
                Analytics2.reportUri(uri,
                        "Unknown or Invalid URI ");
                return 0;
        }
        // Observers are notified even when zero rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }
}
