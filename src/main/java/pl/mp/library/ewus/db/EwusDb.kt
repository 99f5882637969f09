/*
 * Room database at schema version 1 with one entity, EwusEntry, reached through the EwusRepository
 * DAO.
 */
package pl.mp.library.ewus.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.norlavan.EwusEntry
import storage.EwusRepository

@Database(entities = [EwusEntry::class], version = 1)
abstract class EwusDb : RoomDatabase() {
    abstract fun ewusResponseDao(): EwusRepository
}
