/*
 * Declares the suspend queries over favs, history and specs. Favs and history rows are identified
 * by the pair (id, type). Every insert overload replaces an existing row that has the same key.
 */
package pl.mp.library.appbase.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pl.mp.library.appbase.network.user.SpecDescription

@Dao
interface AppDbDao {
    /**
     * Returns null when no row has this id and type.
     */
    @Query("SELECT * FROM favs WHERE id = :id AND type = :type")
    suspend fun getFav(id: Int, type: Int): Fav?

    @Query("SELECT * FROM favs")
    suspend fun getAllFavs(): List<Fav>?

    @Query("SELECT * FROM favs WHERE type = :type ORDER BY name")
    suspend fun getAllFavsByType(type: Int): List<Fav>?

    @Query("DELETE FROM favs WHERE id = :id and type = :type")
    suspend fun deleteFav(id: Int, type: Int)

    /**
     * A fav with an existing (id, type) overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg fav: Fav)

    /**
     * Oldest entries come first.
     */
    @Query("SELECT * FROM history WHERE type = :type ORDER BY created ASC")
    suspend fun getHistory(type: Int): List<History>?

    @Query("DELETE FROM history WHERE type = :type")
    suspend fun clearHistory(type: Int)

    @Delete
    suspend fun delete(fav: Fav)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg history: History)

    /**
     * Removes history rows whose id is in the list, whatever their type.
     */
    @Query("DELETE FROM history WHERE id IN (:ids)")
    suspend fun deleteHistoryItems(ids: List<Int>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg specs: SpecDescription)

    @Query(value = "SELECT * FROM specs ORDER BY name")
    suspend fun getAllSpecs(): List<SpecDescription>?
}
