package book

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import pl.mp.library.book.room.BookDatabase

/**
 * Rows of the book database (one database per book, downloaded by the book update).
 */
@Entity(tableName = "struct_html")
class HtmlStructure {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var _id: Int? = null
    @JvmField @ColumnInfo(name = "parent_id") var parentId: Int? = null
    @JvmField var chapter: String? = null
    @JvmField @ColumnInfo(name = "chapter_no") var chapterNo: String? = null
    @JvmField var content: String? = null
    @JvmField @ColumnInfo(name = "ordernum") var orderNum: Int? = null
    @JvmField @ColumnInfo(name = "short_content") var shortContent: String? = null
    @JvmField var thumbnail: String? = null
    @JvmField @ColumnInfo(name = "modified_at") var modifiedAt: Date? = null

    val id: Int? get() = _id
    val title: String? get() = chapter

    fun coverPath(context: Context): String = thumbnail ?: ""
}

@Entity(tableName = "html")
class HtmlChapter {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var chapterId: Int? = null
    @JvmField @ColumnInfo(name = "chapter") var chapterName: String? = null
    @JvmField @ColumnInfo(name = "content") var chapterContent: String? = null
    @JvmField @ColumnInfo(name = "updated_at") var updatedAt: Date? = null
    @JvmField @ColumnInfo(name = "modified_at") var modifiedAt: Date? = null
}

/** A css or js resource of the book (table `interface`); code is a dotted path. */
@Entity(tableName = "interface")
class BookInterface {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var id: Int = 0
    @JvmField var code: String = ""
    @JvmField @ColumnInfo(name = "type") var bookType: String = ""
    @JvmField @ColumnInfo(name = "content") var bookContent: String? = null
}

@Entity(tableName = "html_anchors")
class AnchorRecord {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var id: Int? = null
    @JvmField var name: String? = null
    @JvmField @ColumnInfo(name = "struct_id") var structId: Int? = null
    @JvmField @ColumnInfo(name = "anchor_level") var level: Int? = null
    @JvmField @ColumnInfo(name = "order_nr") var order: Int? = null
}

@Entity(tableName = "item_properties")
class PropertyRecord {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var id: Int? = null
    @JvmField @ColumnInfo(name = "object_id") var objectId: Int? = null
    @JvmField @ColumnInfo(name = "object_type") var objectType: String? = null
    @JvmField var name: String? = null
    @JvmField var title: String? = null
    @JvmField var content: String? = null
    @JvmField @ColumnInfo(name = "show_menu") var showMenu: Int? = null
    @JvmField @ColumnInfo(name = "menu_order") var order: Int? = null
    @JvmField var type: String? = null
}

@Entity(tableName = "tables_html")
class TableRecord(
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var id: Int?,
    @JvmField var tablename: String?,
    @JvmField var content: String?,
    @JvmField var description: String?,
    @JvmField @ColumnInfo(name = "chapter_id") var chapterId: Int?,
) {
    fun title(): String = description ?: tablename ?: ""

    fun toHtml(content: String): String =
        "<html><body>" + content.replace("<<img_url_placeholder>>", BookDatabase.typeConverters.imgUrl) + "</body></html>"
}

@Entity(tableName = "images")
class ImageRecord {
    @JvmField @PrimaryKey @ColumnInfo(name = "_id") var id: Int? = null
    @JvmField @ColumnInfo(name = "imgname") var name: String? = null
    @JvmField @ColumnInfo(name = "imgdesc") var descr: String? = null
    @JvmField @ColumnInfo(name = "imgcount") var count: Int? = null
    @JvmField @ColumnInfo(name = "chapter_id") var chapter: Int? = null

    val imageCount: Int get() = count ?: 1

    /** The description shown under the image. */
    val content: String? get() = descr

    /** Image file of the gallery, under the image base URL of the book. */
    fun imageAt(index: Int): String =
        BookDatabase.typeConverters.imgUrl.trimEnd('/') + "/" +
            (if (imageCount > 1) "${name}_${index + 1}" else name) + ".png"

    fun title(): String = name ?: ""

    fun toHtml(content: String): String =
        "<html><body>" + content.replace("<<img_url_placeholder>>", BookDatabase.typeConverters.imgUrl) + "</body></html>"
}

/** One row of the book tree: a child chapter with its link. */
class BookNode(
    @JvmField val pageId: Int,
    @JvmField val title: String,
    @JvmField val link: String?,
    @JvmField val properties: List<PropertyRecord>?,
) {
    val chapterKey: Int get() = pageId

    fun color(context: Context): Int =
        properties?.firstOrNull { it.name == "COLOR" }?.content
            ?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
            ?: context.getColor(android.R.color.darker_gray)
}

/** A page shown as the list of its chapters. */
interface Book {
    val pages: List<BookNode>?
    val items: List<BookNode>
    fun isExpanded(): Boolean
}
