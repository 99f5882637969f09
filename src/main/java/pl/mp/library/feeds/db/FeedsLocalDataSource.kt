/*
 * DAO of the feeds cache. update replaces lists per request path, which are read back as Flows
 * ordered for display, with single lookups by id or by article URL.
 */
package pl.mp.library.feeds.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import pl.mp.library.feeds.Feed

/**
 * Room DAO of the `feeds` table; FeedsLocalDataSource_Impl is its generated implementation.
 */
@Dao
interface FeedsLocalDataSource {
    /**
     * The default conflict strategy aborts, so a row whose (id, requestPath) already exists makes
     * the insert throw.
     */
    @Insert
    suspend fun insert(news: List<Feed>)

    @Query("DELETE FROM feeds")
    fun deleteAll()

    @Query("DELETE FROM feeds WHERE requestPath = :url")
    fun deleteByRequestUrl(url: String)

    @Query("SELECT * FROM feeds WHERE requestPath = :url ORDER BY priority DESC, jsonPosition ASC")
    fun read(url: String): Flow<List<Feed>>

    @Query("SELECT * FROM feeds WHERE id = :id")
    fun findArticle(id: Int): Flow<Feed?>

    @Query("SELECT * FROM feeds WHERE article_url = :url")
    fun findArticleByUrl(url: String): Flow<Feed?>

    /**
     * Both steps run in one transaction, so a failing insert rolls back the delete and the old
     * list stays.
     */
    @Transaction
    suspend fun update(news: List<Feed>, requestPath: String) {
        deleteByRequestUrl(requestPath)
        insert(news)
    }

    @Query("SELECT * FROM feeds WHERE id = :id")
    suspend fun find(id: Int): Feed?
}
