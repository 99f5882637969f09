/*
 * Declares a suspending insert of one check, and getAll as a Flow that Room re-emits whenever
 * ewus_response changes.
 */
package storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.norlavan.EwusEntry
import kotlinx.coroutines.flow.Flow

/** The eWUŚ history of EwusDb: the stored checks (table ewus_response). */
@Dao
interface EwusRepository {
    @Insert
    suspend fun insert(entry: EwusEntry)

    @Query("SELECT * FROM ewus_response")
    fun getAll(): Flow<List<EwusEntry>>
}
