/*
 * Stores `Feed` rows in the `feeds` table of a `RoomDatabase` and reads them back, implementing
 * `FeedsLocalDataSource`. All writes go through one insert adapter that binds the twenty `Feed`
 * fields by position. Each read and delete goes through a companion helper that prepares SQL on a
 * connection lent by the Room `perform*` or `createFlow` calls, maps each row back into a `Feed`,
 * and closes the statement in a `finally` block. The methods that return a `Flow` re-run their
 * query whenever the `feeds` table changes, while `find` reads once. List fields pass through the
 * shared `RoomConverters` in both directions, and `update` chains the delete-by-path and insert
 * methods inside one transaction.
 */
package pl.mp.library.feeds.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import pl.mp.library.appbase.kotlin.RoomConverters
import pl.mp.library.feeds.Feed

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier")
public class FeedsLocalDataSource_Impl(
  private val __db: RoomDatabase,
) : FeedsLocalDataSource {
  /**
   * This one converter instance serves both directions. The insert adapter uses it to turn lists
   * into text, and the companion read helpers reach it through the data-source argument to turn
   * text back into lists. The two directions must stay inverse, or a stored feed will not read
   * back equal to what was written.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Declared here and assigned once in `init`, so every call to `insert` reuses the same adapter
   * and the same SQL text.
   */
  private val __insertAdapterOfFeed: EntityInsertAdapter<Feed>
  init {
    // The anonymous adapter supplies two things: the insert SQL and a `bind` step. The adapter
    // then runs that SQL once per entity in the list it is given.
    this.__insertAdapterOfFeed = object : EntityInsertAdapter<Feed>() {
      // The twenty column names here must stay in the same order as the bind indices 1 to 20 in
      // `bind`, because the placeholders are matched by position only. `OR ABORT` makes a
      // constraint conflict fail the statement with an exception rather than skip or replace the
      // row.
      public override fun createQuery(): String = "INSERT OR ABORT INTO `feeds` (`id`,`videoUrlValue`,`thumbnail`,`hasVideo`,`title`,`brief`,`content`,`author`,`keywords`,`source`,`article_url`,`article_og_url`,`layout_id`,`kinds`,`dateString`,`priority`,`specs`,`requestPath`,`configId`,`jsonPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one `Feed` onto the prepared insert statement. Nullable text fields become SQL NULL
      // when absent. The non-null fields `id`, `hasVideo`, `priority`, `requestPath`, `configId`
      // and `jsonPosition` are bound directly with no null branch.
      public override fun bind(statement: SQLiteStatement, entity: Feed) {
        // `Int` values are widened to `Long`, because SQLite binds integers as 64-bit values. The
        // widening loses nothing, and the read path narrows them back with `toInt()`.
        statement.bindLong(1, entity.id.toLong())
        val _tmpVideoUrlValue: String? = entity.videoUrlValue
        if (_tmpVideoUrlValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpVideoUrlValue)
        }
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpThumbnail)
        }
        // `hasVideo` is an `Int` on `Feed`, so it is stored as a plain integer column rather than
        // converted from a boolean.
        statement.bindLong(4, entity.hasVideo.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpBrief: String? = entity.brief
        if (_tmpBrief == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBrief)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpContent)
        }
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAuthor)
        }
        val _tmpKeywords: List<String>? = entity.keywords
        // `keywords` is a `List<String>` stored as a single text column. Whether an empty or null
        // list becomes NULL or some text is decided by `stringListToString`, and this code only
        // honours a null result by binding NULL.
        val _tmp: String? = __roomConverters.stringListToString(_tmpKeywords)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp)
        }
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSource)
        }
        val _tmpArticle_url: String? = entity.article_url
        if (_tmpArticle_url == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpArticle_url)
        }
        val _tmpArticle_og_url: String? = entity.article_og_url
        if (_tmpArticle_og_url == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpArticle_og_url)
        }
        val _tmpLayout_id: String? = entity.layout_id
        if (_tmpLayout_id == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLayout_id)
        }
        val _tmpKinds: List<Int>? = entity.kinds
        // `kinds` and `specs` both go through `intListToString`. Swapping the converter for one of
        // them would make the read path, which uses `stringToIntList` for both, misread that
        // column.
        val _tmp_1: String? = __roomConverters.intListToString(_tmpKinds)
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_1)
        }
        val _tmpDateString: String? = entity.dateString
        if (_tmpDateString == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpDateString)
        }
        // `priority` is the first key of the ordering in `readByRequestPathStatement`, so the
        // value bound here decides where the feed appears in `read` results.
        statement.bindLong(16, entity.priority.toLong())
        val _tmpSpecs: List<Int>? = entity.specs
        val _tmp_2: String? = __roomConverters.intListToString(_tmpSpecs)
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_2)
        }
        // `requestPath` is bound with `bindText` and no null check, because it is non-null on
        // `Feed`. It is the key that `read`, `deleteByRequestUrl` and `update` all filter on.
        statement.bindText(18, entity.requestPath)
        statement.bindLong(19, entity.configId.toLong())
        // `jsonPosition` is the second sort key in `read`, breaking ties between feeds of equal
        // priority.
        statement.bindLong(20, entity.jsonPosition.toLong())
      }
    }
  }

  /**
   * Runs the whole batch as a write inside one transaction, because the flags passed are not
   * read-only and in-transaction. If any row aborts, the rows inserted before it in the same call
   * are rolled back too. An empty list runs no insert at all.
   */
  public override suspend fun insert(news: List<Feed>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFeed.insert(_connection, news)
  }

  /**
   * Clears every feed regardless of request path. `performBlocking` holds the calling thread until
   * the delete finishes, unlike the suspending `insert`.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection -> deleteAllStatement(_connection) }
  }

  /**
   * Removes only the rows whose `requestPath` equals `url` exactly; the parameter name
   * notwithstanding, it is matched against the `requestPath` column. Like `deleteAll`, this blocks
   * the caller. It runs in its own transaction unless it is called from inside one, as `update`
   * does.
   */
  public override fun deleteByRequestUrl(url: String) {
    performBlocking(__db, false, true) { _connection -> deleteByRequestPathStatement(url, _connection) }
  }

  /**
   * Returns a `Flow` watching the `feeds` table. Each change to that table re-runs
   * `readByRequestPathStatement`, so collectors get a fresh full list rather than a diff. The
   * `this` passed along is this data source, which the helper uses to reach `__roomConverters`.
   */
  public override fun read(url: String): Flow<List<Feed>> {
    return createFlow(__db, false, arrayOf("feeds")) { _connection -> readByRequestPathStatement(url, this, _connection) }
  }

  /**
   * Runs the same SQL as `find`, but as an observed `Flow`. It emits `null` while no row has that
   * id and emits again after any write to `feeds`, even one that does not touch this row.
   */
  public override fun findArticle(id: Int): Flow<Feed?> {
    return createFlow(__db, false, arrayOf("feeds")) { _connection -> findArticleByIdStatement(id, this, _connection) }
  }

  /**
   * Matches on the `article_url` column, not on `article_og_url`. When several rows share the URL,
   * only the first row SQLite returns is emitted, and with no `ORDER BY` which row that is is not
   * fixed.
   */
  public override fun findArticleByUrl(url: String): Flow<Feed?> {
    return createFlow(__db, false, arrayOf("feeds")) { _connection -> findArticleByUrlStatement(url, this, _connection) }
  }

  // Replaces the feeds stored for the request path inside a single transaction.
  public override suspend fun update(news: List<Feed>, requestPath: String): Unit {
    // Gives the data source an explicit name so the two calls inside the transaction block clearly
    // target this instance.
    val impl = this
      performInTransactionSuspending(__db) {
    // The delete runs first so that old rows for the path are gone before the new batch is
    // inserted, which also avoids `OR ABORT` conflicts with rows being replaced. Because both
    // calls share the transaction, a failed insert rolls the delete back as well, and `read`
    // observers see either the old set or the new one. Nothing checks that each feed in `news`
    // carries `requestPath`; feeds with another path are inserted as given and are not removed by
    // a later update of this path.
    impl.deleteByRequestUrl(requestPath)
    impl.insert(news)
  }
  }

  /**
   * A one-shot read flagged read-only and not wrapped in a transaction. It returns the row with
   * that id, or `null` when there is none, and does not track later changes the way `findArticle`
   * does.
   */
  public override suspend fun find(id: Int): Feed? {
    return performSuspending(__db, true, false) { _connection -> findByIdStatement(id, this, _connection) }
  }

  public companion object {
    /**
     * Lists no converter classes that must be supplied from outside, because this class builds its
     * own `RoomConverters` in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Here `__db` is this data source, not the `RoomDatabase`; it is only used for its
     * `__roomConverters`. `__c` is the connection lent by `performSuspending`. The helper reads at
     * most one row.
     */
    private fun findByIdStatement(
      _id: Int,
      __db: FeedsLocalDataSource_Impl,
      __c: SQLiteConnection,
    ): Feed? {
      val _sql: String = "SELECT * FROM feeds WHERE id = ?"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so the single `?` in the query is index 1.
        var _argIndex: Int = 1
        statement.bindLong(_argIndex, _id.toLong())
        // Columns are looked up by name, so the mapping below does not depend on the order `SELECT
        // *` returns them in. A column missing from the table makes this throw before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfVideoUrlValue: Int = getColumnIndexOrThrow(statement, "videoUrlValue")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val _columnIndexOfHasVideo: Int = getColumnIndexOrThrow(statement, "hasVideo")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(statement, "brief")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(statement, "author")
        val _columnIndexOfKeywords: Int = getColumnIndexOrThrow(statement, "keywords")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(statement, "source")
        val _columnIndexOfArticleUrl: Int = getColumnIndexOrThrow(statement, "article_url")
        val _columnIndexOfArticleOgUrl: Int = getColumnIndexOrThrow(statement, "article_og_url")
        val _columnIndexOfLayoutId: Int = getColumnIndexOrThrow(statement, "layout_id")
        val _columnIndexOfKinds: Int = getColumnIndexOrThrow(statement, "kinds")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(statement, "dateString")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
        val _columnIndexOfSpecs: Int = getColumnIndexOrThrow(statement, "specs")
        val _columnIndexOfRequestPath: Int = getColumnIndexOrThrow(statement, "requestPath")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(statement, "configId")
        val _columnIndexOfJsonPosition: Int = getColumnIndexOrThrow(statement, "jsonPosition")
        val _result: Feed?
        if (statement.step()) {
          val _tmpId: Int
          // `getLong(...).toInt()` keeps only the low 32 bits, so a stored integer outside `Int`
          // range would come back changed. Values written through `bind` always fit, since they
          // started as `Int`.
          _tmpId = statement.getLong(_columnIndexOfId).toInt()
          val _tmpVideoUrlValue: String?
          if (statement.isNull(_columnIndexOfVideoUrlValue)) {
            _tmpVideoUrlValue = null
          } else {
            _tmpVideoUrlValue = statement.getText(_columnIndexOfVideoUrlValue)
          }
          val _tmpThumbnail: String?
          if (statement.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = statement.getText(_columnIndexOfThumbnail)
          }
          val _tmpHasVideo: Int
          _tmpHasVideo = statement.getLong(_columnIndexOfHasVideo).toInt()
          val _tmpTitle: String?
          if (statement.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = statement.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (statement.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = statement.getText(_columnIndexOfBrief)
          }
          val _tmpContent: String?
          if (statement.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = statement.getText(_columnIndexOfContent)
          }
          val _tmpAuthor: String?
          if (statement.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = statement.getText(_columnIndexOfAuthor)
          }
          val _tmpKeywords: List<String>
          val _tmp: String?
          if (statement.isNull(_columnIndexOfKeywords)) {
            _tmp = null
          } else {
            _tmp = statement.getText(_columnIndexOfKeywords)
          }
          // The raw text, or `null` for SQL NULL, is handed to `stringToStringList`, which always
          // yields a non-null list. So a missing keywords value reads back as whatever that
          // converter returns for `null`, not as `null`.
          _tmpKeywords = __db.__roomConverters.stringToStringList(_tmp)
          val _tmpSource: String?
          if (statement.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = statement.getText(_columnIndexOfSource)
          }
          val _tmpArticle_url: String?
          if (statement.isNull(_columnIndexOfArticleUrl)) {
            _tmpArticle_url = null
          } else {
            _tmpArticle_url = statement.getText(_columnIndexOfArticleUrl)
          }
          val _tmpArticle_og_url: String?
          if (statement.isNull(_columnIndexOfArticleOgUrl)) {
            _tmpArticle_og_url = null
          } else {
            _tmpArticle_og_url = statement.getText(_columnIndexOfArticleOgUrl)
          }
          val _tmpLayout_id: String?
          if (statement.isNull(_columnIndexOfLayoutId)) {
            _tmpLayout_id = null
          } else {
            _tmpLayout_id = statement.getText(_columnIndexOfLayoutId)
          }
          val _tmpKinds: List<Int>
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfKinds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfKinds)
          }
          // `kinds` and, below, `specs` are both decoded with `stringToIntList`, mirroring
          // `intListToString` on the write side.
          _tmpKinds = __db.__roomConverters.stringToIntList(_tmp_1)
          val _tmpDateString: String?
          if (statement.isNull(_columnIndexOfDateString)) {
            _tmpDateString = null
          } else {
            _tmpDateString = statement.getText(_columnIndexOfDateString)
          }
          val _tmpPriority: Int
          _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
          val _tmpSpecs: List<Int>
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfSpecs)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfSpecs)
          }
          _tmpSpecs = __db.__roomConverters.stringToIntList(_tmp_2)
          val _tmpRequestPath: String
          // Read without an `isNull` check, because the `Feed` field is a non-null `String`.
          _tmpRequestPath = statement.getText(_columnIndexOfRequestPath)
          val _tmpConfigId: Int
          _tmpConfigId = statement.getLong(_columnIndexOfConfigId).toInt()
          val _tmpJsonPosition: Int
          _tmpJsonPosition = statement.getLong(_columnIndexOfJsonPosition).toInt()
          // The constructor arguments are positional and must follow the `Feed` parameter order. A
          // reordered `Feed` constructor with matching types would silently swap fields here and
          // in the other two mappers.
          _result =
              Feed(_tmpId,_tmpVideoUrlValue,_tmpThumbnail,_tmpHasVideo,_tmpTitle,_tmpBrief,_tmpContent,_tmpAuthor,_tmpKeywords,_tmpSource,_tmpArticle_url,_tmpArticle_og_url,_tmpLayout_id,_tmpKinds,_tmpDateString,_tmpPriority,_tmpSpecs,_tmpRequestPath,_tmpConfigId,_tmpJsonPosition)
        } else {
          // This `null` is the only "not found" signal; callers cannot tell a missing row from a
          // row whose columns were all empty.
          _result = null
        }
        return _result
      } finally {
        // The statement is closed on every path, including after an exception from binding, column
        // lookup or a converter.
        statement.close()
      }
    }

    /**
     * Same query and row mapping as `findByIdStatement`. Its caller is `findArticle`, so it
     * re-runs on each `feeds` change, and each run prepares and closes a fresh statement.
     */
    private fun findArticleByIdStatement(
      _id: Int,
      __db: FeedsLocalDataSource_Impl,
      __c: SQLiteConnection,
    ): Feed? {
      // Finds a row by `id`. If two rows ever shared an id, only the first returned would be
      // mapped.
      val _sql: String = "SELECT * FROM feeds WHERE id = ?"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        var _argIndex: Int = 1
        statement.bindLong(_argIndex, _id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfVideoUrlValue: Int = getColumnIndexOrThrow(statement, "videoUrlValue")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val _columnIndexOfHasVideo: Int = getColumnIndexOrThrow(statement, "hasVideo")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(statement, "brief")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(statement, "author")
        val _columnIndexOfKeywords: Int = getColumnIndexOrThrow(statement, "keywords")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(statement, "source")
        val _columnIndexOfArticleUrl: Int = getColumnIndexOrThrow(statement, "article_url")
        val _columnIndexOfArticleOgUrl: Int = getColumnIndexOrThrow(statement, "article_og_url")
        val _columnIndexOfLayoutId: Int = getColumnIndexOrThrow(statement, "layout_id")
        val _columnIndexOfKinds: Int = getColumnIndexOrThrow(statement, "kinds")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(statement, "dateString")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
        val _columnIndexOfSpecs: Int = getColumnIndexOrThrow(statement, "specs")
        val _columnIndexOfRequestPath: Int = getColumnIndexOrThrow(statement, "requestPath")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(statement, "configId")
        val _columnIndexOfJsonPosition: Int = getColumnIndexOrThrow(statement, "jsonPosition")
        val _result: Feed?
        if (statement.step()) {
          val _tmpId: Int
          _tmpId = statement.getLong(_columnIndexOfId).toInt()
          val _tmpVideoUrlValue: String?
          if (statement.isNull(_columnIndexOfVideoUrlValue)) {
            _tmpVideoUrlValue = null
          } else {
            _tmpVideoUrlValue = statement.getText(_columnIndexOfVideoUrlValue)
          }
          val _tmpThumbnail: String?
          if (statement.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = statement.getText(_columnIndexOfThumbnail)
          }
          val _tmpHasVideo: Int
          _tmpHasVideo = statement.getLong(_columnIndexOfHasVideo).toInt()
          val _tmpTitle: String?
          if (statement.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = statement.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (statement.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = statement.getText(_columnIndexOfBrief)
          }
          val _tmpContent: String?
          if (statement.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = statement.getText(_columnIndexOfContent)
          }
          val _tmpAuthor: String?
          if (statement.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = statement.getText(_columnIndexOfAuthor)
          }
          val _tmpKeywords: List<String>
          val _tmp: String?
          if (statement.isNull(_columnIndexOfKeywords)) {
            _tmp = null
          } else {
            _tmp = statement.getText(_columnIndexOfKeywords)
          }
          _tmpKeywords = __db.__roomConverters.stringToStringList(_tmp)
          val _tmpSource: String?
          if (statement.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = statement.getText(_columnIndexOfSource)
          }
          val _tmpArticle_url: String?
          if (statement.isNull(_columnIndexOfArticleUrl)) {
            _tmpArticle_url = null
          } else {
            _tmpArticle_url = statement.getText(_columnIndexOfArticleUrl)
          }
          val _tmpArticle_og_url: String?
          if (statement.isNull(_columnIndexOfArticleOgUrl)) {
            _tmpArticle_og_url = null
          } else {
            _tmpArticle_og_url = statement.getText(_columnIndexOfArticleOgUrl)
          }
          val _tmpLayout_id: String?
          if (statement.isNull(_columnIndexOfLayoutId)) {
            _tmpLayout_id = null
          } else {
            _tmpLayout_id = statement.getText(_columnIndexOfLayoutId)
          }
          val _tmpKinds: List<Int>
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfKinds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfKinds)
          }
          _tmpKinds = __db.__roomConverters.stringToIntList(_tmp_1)
          val _tmpDateString: String?
          if (statement.isNull(_columnIndexOfDateString)) {
            _tmpDateString = null
          } else {
            _tmpDateString = statement.getText(_columnIndexOfDateString)
          }
          val _tmpPriority: Int
          _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
          val _tmpSpecs: List<Int>
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfSpecs)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfSpecs)
          }
          _tmpSpecs = __db.__roomConverters.stringToIntList(_tmp_2)
          val _tmpRequestPath: String
          _tmpRequestPath = statement.getText(_columnIndexOfRequestPath)
          val _tmpConfigId: Int
          _tmpConfigId = statement.getLong(_columnIndexOfConfigId).toInt()
          val _tmpJsonPosition: Int
          _tmpJsonPosition = statement.getLong(_columnIndexOfJsonPosition).toInt()
          _result =
              Feed(_tmpId,_tmpVideoUrlValue,_tmpThumbnail,_tmpHasVideo,_tmpTitle,_tmpBrief,_tmpContent,_tmpAuthor,_tmpKeywords,_tmpSource,_tmpArticle_url,_tmpArticle_og_url,_tmpLayout_id,_tmpKinds,_tmpDateString,_tmpPriority,_tmpSpecs,_tmpRequestPath,_tmpConfigId,_tmpJsonPosition)
        } else {
          _result = null
        }
        return _result
      } finally {
        statement.close()
      }
    }

    /**
     * Despite the parameter name `_id`, the value bound here is the article URL text.
     */
    private fun findArticleByUrlStatement(
      _id: String,
      __db: FeedsLocalDataSource_Impl,
      __c: SQLiteConnection,
    ): Feed? {
      // The comparison is an exact SQL string equality, so URLs that differ only in case, a
      // trailing slash or query order do not match.
      val _sql: String = "SELECT * FROM feeds WHERE article_url = ?"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as text, since the `article_url` column holds text and the comparison is against
        // that value.
        statement.bindText(_argIndex, _id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfVideoUrlValue: Int = getColumnIndexOrThrow(statement, "videoUrlValue")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val _columnIndexOfHasVideo: Int = getColumnIndexOrThrow(statement, "hasVideo")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(statement, "brief")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(statement, "author")
        val _columnIndexOfKeywords: Int = getColumnIndexOrThrow(statement, "keywords")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(statement, "source")
        val _columnIndexOfArticleUrl: Int = getColumnIndexOrThrow(statement, "article_url")
        val _columnIndexOfArticleOgUrl: Int = getColumnIndexOrThrow(statement, "article_og_url")
        val _columnIndexOfLayoutId: Int = getColumnIndexOrThrow(statement, "layout_id")
        val _columnIndexOfKinds: Int = getColumnIndexOrThrow(statement, "kinds")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(statement, "dateString")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
        val _columnIndexOfSpecs: Int = getColumnIndexOrThrow(statement, "specs")
        val _columnIndexOfRequestPath: Int = getColumnIndexOrThrow(statement, "requestPath")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(statement, "configId")
        val _columnIndexOfJsonPosition: Int = getColumnIndexOrThrow(statement, "jsonPosition")
        // Like the other single-row helpers, a non-matching URL gives `null` and extra matches are
        // dropped after the first `step()`.
        val _result: Feed?
        if (statement.step()) {
          val _tmpId: Int
          _tmpId = statement.getLong(_columnIndexOfId).toInt()
          val _tmpVideoUrlValue: String?
          if (statement.isNull(_columnIndexOfVideoUrlValue)) {
            _tmpVideoUrlValue = null
          } else {
            _tmpVideoUrlValue = statement.getText(_columnIndexOfVideoUrlValue)
          }
          val _tmpThumbnail: String?
          if (statement.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = statement.getText(_columnIndexOfThumbnail)
          }
          val _tmpHasVideo: Int
          _tmpHasVideo = statement.getLong(_columnIndexOfHasVideo).toInt()
          val _tmpTitle: String?
          if (statement.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = statement.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (statement.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = statement.getText(_columnIndexOfBrief)
          }
          val _tmpContent: String?
          if (statement.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = statement.getText(_columnIndexOfContent)
          }
          val _tmpAuthor: String?
          if (statement.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = statement.getText(_columnIndexOfAuthor)
          }
          val _tmpKeywords: List<String>
          val _tmp: String?
          if (statement.isNull(_columnIndexOfKeywords)) {
            _tmp = null
          } else {
            _tmp = statement.getText(_columnIndexOfKeywords)
          }
          _tmpKeywords = __db.__roomConverters.stringToStringList(_tmp)
          val _tmpSource: String?
          if (statement.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = statement.getText(_columnIndexOfSource)
          }
          val _tmpArticle_url: String?
          if (statement.isNull(_columnIndexOfArticleUrl)) {
            _tmpArticle_url = null
          } else {
            _tmpArticle_url = statement.getText(_columnIndexOfArticleUrl)
          }
          val _tmpArticle_og_url: String?
          if (statement.isNull(_columnIndexOfArticleOgUrl)) {
            _tmpArticle_og_url = null
          } else {
            _tmpArticle_og_url = statement.getText(_columnIndexOfArticleOgUrl)
          }
          val _tmpLayout_id: String?
          if (statement.isNull(_columnIndexOfLayoutId)) {
            _tmpLayout_id = null
          } else {
            _tmpLayout_id = statement.getText(_columnIndexOfLayoutId)
          }
          val _tmpKinds: List<Int>
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfKinds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfKinds)
          }
          _tmpKinds = __db.__roomConverters.stringToIntList(_tmp_1)
          val _tmpDateString: String?
          if (statement.isNull(_columnIndexOfDateString)) {
            _tmpDateString = null
          } else {
            _tmpDateString = statement.getText(_columnIndexOfDateString)
          }
          val _tmpPriority: Int
          _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
          val _tmpSpecs: List<Int>
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfSpecs)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfSpecs)
          }
          _tmpSpecs = __db.__roomConverters.stringToIntList(_tmp_2)
          val _tmpRequestPath: String
          _tmpRequestPath = statement.getText(_columnIndexOfRequestPath)
          val _tmpConfigId: Int
          _tmpConfigId = statement.getLong(_columnIndexOfConfigId).toInt()
          val _tmpJsonPosition: Int
          _tmpJsonPosition = statement.getLong(_columnIndexOfJsonPosition).toInt()
          _result =
              Feed(_tmpId,_tmpVideoUrlValue,_tmpThumbnail,_tmpHasVideo,_tmpTitle,_tmpBrief,_tmpContent,_tmpAuthor,_tmpKeywords,_tmpSource,_tmpArticle_url,_tmpArticle_og_url,_tmpLayout_id,_tmpKinds,_tmpDateString,_tmpPriority,_tmpSpecs,_tmpRequestPath,_tmpConfigId,_tmpJsonPosition)
        } else {
          _result = null
        }
        return _result
      } finally {
        statement.close()
      }
    }

    /**
     * Maps every row for one request path into a `Feed`. Its caller is `read`, so it runs again on
     * each change to `feeds`. Here `_id` is the request path text.
     */
    private fun readByRequestPathStatement(
      _id: String,
      __db: FeedsLocalDataSource_Impl,
      __c: SQLiteConnection,
    ): List<Feed> {
      // Higher priority comes first, and equal priorities keep their `jsonPosition` order. For
      // example, rows (priority 2, pos 5), (priority 2, pos 1) and (priority 0, pos 0) come out as
      // (2,1), (2,5), (0,0).
      val _sql: String =
          "SELECT * FROM feeds WHERE requestPath = ? ORDER BY priority DESC, jsonPosition ASC"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        var _argIndex: Int = 1
        statement.bindText(_argIndex, _id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _columnIndexOfVideoUrlValue: Int = getColumnIndexOrThrow(statement, "videoUrlValue")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val _columnIndexOfHasVideo: Int = getColumnIndexOrThrow(statement, "hasVideo")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(statement, "brief")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(statement, "author")
        val _columnIndexOfKeywords: Int = getColumnIndexOrThrow(statement, "keywords")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(statement, "source")
        val _columnIndexOfArticleUrl: Int = getColumnIndexOrThrow(statement, "article_url")
        val _columnIndexOfArticleOgUrl: Int = getColumnIndexOrThrow(statement, "article_og_url")
        val _columnIndexOfLayoutId: Int = getColumnIndexOrThrow(statement, "layout_id")
        val _columnIndexOfKinds: Int = getColumnIndexOrThrow(statement, "kinds")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(statement, "dateString")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
        val _columnIndexOfSpecs: Int = getColumnIndexOrThrow(statement, "specs")
        val _columnIndexOfRequestPath: Int = getColumnIndexOrThrow(statement, "requestPath")
        val _columnIndexOfConfigId: Int = getColumnIndexOrThrow(statement, "configId")
        val _columnIndexOfJsonPosition: Int = getColumnIndexOrThrow(statement, "jsonPosition")
        // Starts empty, so a path with no rows yields an empty list rather than `null`.
        val _result: MutableList<Feed> = mutableListOf<Feed>()
        // Each `step()` advances to the next row in the sorted order, and the loop stops when it
        // returns `false`. `_result` therefore holds the rows exactly in the `ORDER BY` sequence.
        while (statement.step()) {
          val _item: Feed
          val _tmpId: Int
          _tmpId = statement.getLong(_columnIndexOfId).toInt()
          val _tmpVideoUrlValue: String?
          if (statement.isNull(_columnIndexOfVideoUrlValue)) {
            _tmpVideoUrlValue = null
          } else {
            _tmpVideoUrlValue = statement.getText(_columnIndexOfVideoUrlValue)
          }
          val _tmpThumbnail: String?
          if (statement.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = statement.getText(_columnIndexOfThumbnail)
          }
          val _tmpHasVideo: Int
          _tmpHasVideo = statement.getLong(_columnIndexOfHasVideo).toInt()
          val _tmpTitle: String?
          if (statement.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = statement.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (statement.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = statement.getText(_columnIndexOfBrief)
          }
          val _tmpContent: String?
          if (statement.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = statement.getText(_columnIndexOfContent)
          }
          val _tmpAuthor: String?
          if (statement.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = statement.getText(_columnIndexOfAuthor)
          }
          val _tmpKeywords: List<String>
          val _tmp: String?
          if (statement.isNull(_columnIndexOfKeywords)) {
            _tmp = null
          } else {
            _tmp = statement.getText(_columnIndexOfKeywords)
          }
          _tmpKeywords = __db.__roomConverters.stringToStringList(_tmp)
          val _tmpSource: String?
          if (statement.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = statement.getText(_columnIndexOfSource)
          }
          val _tmpArticle_url: String?
          if (statement.isNull(_columnIndexOfArticleUrl)) {
            _tmpArticle_url = null
          } else {
            _tmpArticle_url = statement.getText(_columnIndexOfArticleUrl)
          }
          val _tmpArticle_og_url: String?
          if (statement.isNull(_columnIndexOfArticleOgUrl)) {
            _tmpArticle_og_url = null
          } else {
            _tmpArticle_og_url = statement.getText(_columnIndexOfArticleOgUrl)
          }
          val _tmpLayout_id: String?
          if (statement.isNull(_columnIndexOfLayoutId)) {
            _tmpLayout_id = null
          } else {
            _tmpLayout_id = statement.getText(_columnIndexOfLayoutId)
          }
          val _tmpKinds: List<Int>
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfKinds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfKinds)
          }
          _tmpKinds = __db.__roomConverters.stringToIntList(_tmp_1)
          val _tmpDateString: String?
          if (statement.isNull(_columnIndexOfDateString)) {
            _tmpDateString = null
          } else {
            _tmpDateString = statement.getText(_columnIndexOfDateString)
          }
          val _tmpPriority: Int
          _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
          val _tmpSpecs: List<Int>
          val _tmp_2: String?
          if (statement.isNull(_columnIndexOfSpecs)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_columnIndexOfSpecs)
          }
          _tmpSpecs = __db.__roomConverters.stringToIntList(_tmp_2)
          val _tmpRequestPath: String
          _tmpRequestPath = statement.getText(_columnIndexOfRequestPath)
          val _tmpConfigId: Int
          _tmpConfigId = statement.getLong(_columnIndexOfConfigId).toInt()
          val _tmpJsonPosition: Int
          _tmpJsonPosition = statement.getLong(_columnIndexOfJsonPosition).toInt()
          _item =
              Feed(_tmpId,_tmpVideoUrlValue,_tmpThumbnail,_tmpHasVideo,_tmpTitle,_tmpBrief,_tmpContent,_tmpAuthor,_tmpKeywords,_tmpSource,_tmpArticle_url,_tmpArticle_og_url,_tmpLayout_id,_tmpKinds,_tmpDateString,_tmpPriority,_tmpSpecs,_tmpRequestPath,_tmpConfigId,_tmpJsonPosition)
          _result.add(_item)
        }
        // The list is returned from inside the `try`, so the `finally` below closes the statement
        // after all rows are copied out. No `Feed` refers to the statement afterwards.
        return _result
      } finally {
        statement.close()
      }
    }

    /**
     * Deletes all rows with a single `step()`. There is no `WHERE` clause, so the `feeds` table is
     * left empty but still in place.
     */
    private fun deleteAllStatement(__c: SQLiteConnection) {
      val _sql: String = "DELETE FROM feeds"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        // The result of `step()` is ignored, because a `DELETE` returns no rows.
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Shared by `deleteByRequestUrl` and, through it, `update`. `_id` is the request path to
     * clear. A path with no rows deletes nothing and raises no error.
     */
    private fun deleteByRequestPathStatement(_id: String, __c: SQLiteConnection) {
      val _sql: String = "DELETE FROM feeds WHERE requestPath = ?"
      val statement: SQLiteStatement = __c.prepare(_sql)
      try {
        var _argIndex: Int = 1
        statement.bindText(_argIndex, _id)
        // A single step runs the whole `DELETE` for every matching row.
        statement.step()
      } finally {
        statement.close()
      }
    }
  }
}
