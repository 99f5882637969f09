package book

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Queries of HtmlDataSource that HtmlQuery does not hold; each runs on one connection.
 */
object BookQueries {
    private fun SQLiteStatement.intOrNull(column: String) =
        getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it).toInt() }

    private fun SQLiteStatement.textOrNull(column: String) =
        getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }

    @JvmStatic
    fun interfaces(connection: SQLiteConnection): List<BookInterface> =
        connection.prepare("SELECT * FROM interface").use { st ->
            buildList {
                while (st.step()) add(BookInterface().apply {
                    id = st.intOrNull("_id") ?: 0
                    code = st.textOrNull("code") ?: ""
                    bookType = st.textOrNull("type") ?: ""
                    bookContent = st.textOrNull("content")
                })
            }
        }

    @JvmStatic
    fun properties(connection: SQLiteConnection, objectId: Int): List<PropertyRecord> =
        connection.prepare("SELECT * FROM item_properties WHERE object_id = ?").use { st ->
            st.bindLong(1, objectId.toLong())
            buildList {
                while (st.step()) add(PropertyRecord().apply {
                    id = st.intOrNull("_id")
                    this.objectId = st.intOrNull("object_id")
                    objectType = st.textOrNull("object_type")
                    name = st.textOrNull("name")
                    title = st.textOrNull("title")
                    content = st.textOrNull("content")
                    showMenu = st.intOrNull("show_menu")
                    order = st.intOrNull("menu_order")
                    type = st.textOrNull("type")
                })
            }
        }

    @JvmStatic
    fun anchors(connection: SQLiteConnection, structId: Int): List<AnchorRecord> =
        connection.prepare("SELECT * FROM html_anchors WHERE struct_id = ? AND anchor_level < 4 ORDER BY order_nr").use { st ->
            st.bindLong(1, structId.toLong())
            buildList {
                while (st.step()) add(AnchorRecord().apply {
                    id = st.intOrNull("_id")
                    name = st.textOrNull("name")
                    this.structId = st.intOrNull("struct_id")
                    level = st.intOrNull("anchor_level")
                    order = st.intOrNull("order_nr")
                })
            }
        }

    @JvmStatic
    fun table(connection: SQLiteConnection, id: Int, name: String?): TableRecord? =
        connection.prepare(
            if (name == null) "SELECT * FROM tables_html WHERE _id = ? LIMIT 1"
            else "SELECT * FROM tables_html WHERE tablename = ? LIMIT 1"
        ).use { st ->
            if (name == null) st.bindLong(1, id.toLong()) else st.bindText(1, name)
            if (!st.step()) null
            else TableRecord(
                st.intOrNull("_id"), st.textOrNull("tablename"), st.textOrNull("content"),
                st.textOrNull("description"), st.intOrNull("chapter_id"),
            )
        }

    @JvmStatic
    fun image(connection: SQLiteConnection, name: String): ImageRecord? =
        connection.prepare("SELECT * FROM images WHERE imgname = ? LIMIT 1").use { st ->
            st.bindText(1, name)
            if (!st.step()) null
            else ImageRecord().apply {
                id = st.intOrNull("_id")
                this.name = st.textOrNull("imgname")
                descr = st.textOrNull("imgdesc")
                count = st.intOrNull("imgcount")
                chapter = st.intOrNull("chapter_id")
            }
        }

    @JvmStatic
    fun byName(connection: SQLiteConnection, name: String): Int? =
        connection.prepare("SELECT _id FROM struct_html WHERE chapter_no = ? LIMIT 1").use { st ->
            st.bindText(1, name)
            if (st.step()) st.getLong(0).toInt() else null
        }

    @JvmStatic
    fun firstPage(connection: SQLiteConnection): Int =
        connection.prepare("SELECT _id FROM struct_html WHERE parent_id IS NULL OR parent_id = 0 ORDER BY ordernum ASC LIMIT 1").use { st ->
            if (st.step()) st.getLong(0).toInt() else 0
        }

    @JvmStatic
    fun navigationPoint(connection: SQLiteConnection, pageId: Int): List<pl.mp.library.appbase.custom.FavItem> =
        connection.prepare("SELECT _id, chapter FROM struct_html WHERE _id = ?").use { st ->
            st.bindLong(1, pageId.toLong())
            buildList {
                while (st.step()) add(NavigationPoint(st.getLong(0).toInt(), if (st.isNull(1)) "" else st.getText(1)))
            }
        }

    @JvmStatic
    fun search(connection: SQLiteConnection, query: String): List<SearchHit> =
        connection.prepare("SELECT title, type, link_id FROM FTSearchBookV4 WHERE FTSearchBookV4 MATCH ? LIMIT 50").use { st ->
            st.bindText(1, query)
            buildList {
                while (st.step()) add(SearchHit(st.getText(0), st.getText(1), st.getText(2)))
            }
        }
}
