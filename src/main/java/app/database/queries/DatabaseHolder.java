/*
 * Holds one RoomDatabase reference, set at construction and never reassigned.
 */
package app.database.queries;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {

    public final RoomDatabase db;

    public DatabaseHolder(RoomDatabase database) {
        this.db = database;
    }
}
