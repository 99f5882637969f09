package book

import androidx.room.Dao
import androidx.room.Query
import pl.mp.library.appbase.custom.FavItem

/**
 * Access to one book database; HtmlRepository is its implementation.
 */
@Dao
interface HtmlDataSource {
    @Query("SELECT * FROM interface")
    suspend fun getAll(): List<BookInterface>

    @Query("SELECT * FROM struct_html WHERE _id = ? LIMIT 1")
    suspend fun getById(id: Int): HtmlStructure?

    @Query("SELECT * FROM item_properties WHERE object_id = ?")
    suspend fun getHtmlById(id: Int): List<PropertyRecord>

    @Query("SELECT * FROM struct_html WHERE parent_id = ? ORDER BY ordernum ASC")
    suspend fun getChildren(id: Int): List<HtmlStructure>

    @Query("SELECT * FROM struct_html WHERE _id IN (SELECT parent_id FROM struct_html WHERE _id = ?) LIMIT 1")
    suspend fun getParent(id: Int): HtmlStructure?

    @Query("SELECT * FROM html WHERE _id = ? LIMIT 1")
    suspend fun getHtml(id: Int): HtmlChapter?

    @Query("SELECT * FROM struct_html WHERE chapter_no = ? LIMIT 1")
    suspend fun getByName(name: String): HtmlStructure?

    @Query("SELECT * FROM html_anchors WHERE struct_id = ? AND anchor_level < 4 ORDER BY order_nr")
    suspend fun getAnchors(structId: Int): List<AnchorRecord>

    @Query("SELECT * FROM tables_html WHERE _id = ? LIMIT 1")
    suspend fun getTableById(id: Int): TableRecord?

    @Query("SELECT * FROM tables_html WHERE tablename = ? LIMIT 1")
    suspend fun getTableByName(name: String): TableRecord?

    @Query("SELECT * FROM images WHERE imgname = ? LIMIT 1")
    suspend fun getImageByName(name: String): ImageRecord?

    /** The page the book opens with: the first top-level chapter. */
    @Query("SELECT _id FROM struct_html WHERE parent_id IS NULL OR parent_id = 0 ORDER BY ordernum ASC LIMIT 1")
    suspend fun getLastReadPage(): Int

    /** The bookmark (favourite) row of a page. */
    @Query("SELECT _id, chapter FROM struct_html WHERE _id = ?")
    suspend fun findNavigationPoint(pageId: Int): List<FavItem>

    /** Full-text search: pairs of (label, link) with the link as "<scheme>://<type>/<id>". */
    @Query("SELECT title, type, link_id FROM FTSearchBookV4 WHERE FTSearchBookV4 MATCH ? LIMIT 50")
    suspend fun search(query: String): List<SearchHit>
}

class SearchHit(@JvmField val title: String, @JvmField val type: String, @JvmField val linkId: String)

/**
 * Whether a page (by id, or by name when the id is 0) has content of its own.
 */
suspend fun HtmlDataSource.checkEmptyResume(id: Int, name: String?): Boolean {
    if (id == 0) {
        if (name == null || name.length <= 0) return false
        val rec = getByName(name)?._id ?: return false
        return !getHtml(rec)?.chapterContent.isNullOrEmpty()
    }
    return !getHtml(id)?.chapterContent.isNullOrEmpty()
}
