package app.database.queries;

import androidx.room.p0_2;

/**
 * Holds the Room database handle as a single final field set at construction.
 */
public final class DatabaseHolder {

    public final p0_2 database;

    public DatabaseHolder(p0_2 database) {
        this.database = database;
    }
}
