/*
 * Reads and writes promo_items rows as Highlighted. insert replaces a row with the same id. count
 * and get query the whole table or a single id. deletePromoItemsNotIn removes every row whose id
 * is absent from the given list.
 */
package pl.mp.library.appbase.kotlin

import android.content.Context
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import promo.getHighlightedForAccount

@Dao
@Suppress("kotlin:S6524")
interface HighlightedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Highlighted)

    @Query("SELECT COUNT(*) FROM promo_items")
    fun count(): Int

    @Query("SELECT * FROM promo_items WHERE id = :id LIMIT 1")
    fun get(id: Int): Highlighted?

    @Query("SELECT * FROM promo_items WHERE :date BETWEEN startDate AND endDate")
    fun getAll(date: Long): List<Highlighted>

    @Query("Delete FROM promo_items WHERE id NOT IN (:ids)")
    fun deletePromoItemsNotIn(ids: List<Int>)

    /**
     * The module argument is not read; the call simply passes this DAO and the context to
     * getHighlightedForAccount.
     */
    @Deprecated("This replicates mobile requirements")
    fun getPromoItems(module: Int, context: Context): List<Highlighted> = getHighlightedForAccount(this, context)
}
