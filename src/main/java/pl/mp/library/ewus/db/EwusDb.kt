package pl.mp.library.ewus.db

import androidx.room.RoomDatabase
import storage.EwusRepository

/**
 * Room generates EwusDb_Impl from this abstract class, and the DAO accessor is implemented there.
 */
abstract class EwusDb : RoomDatabase() {
    abstract fun ewusResponseDao(): EwusRepository
}
