/*
 * Creates the SQLite table of check results, one row per check with person details, two integer
 * statuses and a check_date, plus a descending index on check_date.
 */
package app.taltania;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EwusDatabaseHelper extends SQLiteOpenHelper {
    public EwusDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL("CREATE TABLE ewus_response (_id INTEGER PRIMARY KEY AUTOINCREMENT, ident TEXT, name TEXT, surname TEXT, pesel TEXT, receipt_type TEXT, check_status INTEGER, ubezp_status INTEGER, check_date INTEGER)");
            database.execSQL("CREATE INDEX ewus_date_desc ON ewus_response(check_date desc)");
        } catch (Exception e) {
            database.close();
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
