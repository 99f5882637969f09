/*
 * Runs one read query on a SQLite connection and maps the matching row or rows into entity
 * objects, with the query chosen by the kind code fixed at construction. HtmlRepository builds an
 * instance with an id and a kind and hands it to DBUtil.performSuspending, which calls invoke with
 * the connection. getByName also calls invoke directly on a connection it already holds. Kinds 0,
 * 1 and 2 read struct_html into HtmlStructure objects (a list of children, a parent, or one row by
 * id), and any other kind reads the html table into an HtmlChapter. Date text is turned into Date
 * values by the repository's shared dateConverter.
 */
package book;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Implementing Function1 lets an instance be passed as the block that receives the open
 * connection. The argument must be a SQLiteConnection, or the cast in each branch throws
 * ClassCastException.
 */
public final class HtmlQuery implements Function1 {
    /**
     * Picks the query in invoke: 0 is the children list, 1 is the parent, 2 is a row by id, and
     * every other value is the html chapter query.
     */
    public final int kind;
    /**
     * Bound as the single query parameter in every branch. It is a parent id for kind 0, a child
     * id for kind 1, and a row id for kind 2 and the default.
     */
    public final int $id;
    /**
     * Supplies the dateConverter that parses the modified_at and updated_at text.
     */
    public final HtmlRepository this$0;

    public HtmlQuery(int id, HtmlRepository htmlRepository, int kind) {
        this.kind = kind;
        this.$id = id;
        this.this$0 = htmlRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every throwable from the branches, checked ones from the statement calls included,
        // leaves through sneakyThrow, so callers see the original exception type.
        try {
            switch (this.kind) {
                // Children of node $id: every struct_html row whose parent_id equals $id, returned
                // as an ArrayList in ascending ordernum order.
                case 0:
                    {
                        int id = this.$id;
                        HtmlRepository repository = this.this$0;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        // In ascending order SQLite sorts NULL before any number, so rows with no
                        // ordernum come first in the list.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM struct_html WHERE parent_id = ? ORDER BY ordernum ASC");
                        ArrayList list;
                        try {
                            // Parameter positions are 1-based, so 1 is the single question mark.
                            statement.bindLong(1, id);
                            // Column positions are resolved once, before stepping, so each row is
                            // read by position. getColumnIndexOrThrow throws if the result lacks a
                            // column, which aborts the query before any row is read.
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                            int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                            int chapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter");
                            int chapterNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_no");
                            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                            int orderNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ordernum");
                            int shortContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "short_content");
                            int thumbnailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail");
                            int modifiedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified_at");
                            // The list is created only after all columns resolve. If no row
                            // matches, the loop never runs and an empty list is returned, never
                            // null.
                            list = new ArrayList<>();
                            // Each step advances to the next row and returns false once the rows
                            // run out.
                            while (statement.step()) {
                                HtmlStructure htmlStructure = new HtmlStructure();
                                // Reset to null for every row, so a NULL modified_at never takes
                                // on the previous row's text.
                                String modifiedAt = null;
                                if (statement.isNull(idIndex)) {
                                    htmlStructure._id = null;
                                } else {
                                    // Narrowing the 64-bit value keeps only its low 32 bits, so a
                                    // stored 4294967297 becomes 1.
                                    htmlStructure._id = (int) statement.getLong(idIndex);
                                }
                                if (statement.isNull(parentIdIndex)) {
                                    htmlStructure.parentId = null;
                                } else {
                                    htmlStructure.parentId = (int) statement.getLong(parentIdIndex);
                                }
                                if (statement.isNull(chapterIndex)) {
                                    htmlStructure.chapter = null;
                                } else {
                                    htmlStructure.chapter = statement.getText(chapterIndex);
                                }
                                if (statement.isNull(chapterNoIndex)) {
                                    htmlStructure.chapterNo = null;
                                } else {
                                    htmlStructure.chapterNo = statement.getText(chapterNoIndex);
                                }
                                if (statement.isNull(contentIndex)) {
                                    htmlStructure.content = null;
                                } else {
                                    htmlStructure.content = statement.getText(contentIndex);
                                }
                                if (statement.isNull(orderNumIndex)) {
                                    htmlStructure.orderNum = null;
                                } else {
                                    htmlStructure.orderNum = (int) statement.getLong(orderNumIndex);
                                }
                                if (statement.isNull(shortContentIndex)) {
                                    htmlStructure.shortContent = null;
                                } else {
                                    htmlStructure.shortContent = statement.getText(shortContentIndex);
                                }
                                if (statement.isNull(thumbnailIndex)) {
                                    htmlStructure.thumbnail = null;
                                } else {
                                    htmlStructure.thumbnail = statement.getText(thumbnailIndex);
                                }
                                // modified_at is read as text and converted after the null check,
                                // so parseDate is also called with null when the column is NULL.
                                if (!statement.isNull(modifiedAtIndex)) {
                                    modifiedAt = statement.getText(modifiedAtIndex);
                                }
                                htmlStructure.modifiedAt = repository.dateConverter.parseDate(modifiedAt);
                                list.add(htmlStructure);
                            }
                        } finally {
                            // Closing in finally releases the statement even when a column lookup,
                            // a read or parseDate throws. The exception then reaches the outer
                            // catch.
                            statement.close();
                        }
                        return list;
                    }
                // Parent of node $id: the subquery finds that node's parent_id, and the outer
                // query returns the struct_html row with that _id. For example, if row 7 has
                // parent_id 3, a $id of 7 yields row 3. If row 7 is missing or its parent_id is
                // NULL, the IN list matches nothing and null is returned.
                case 1:
                    {
                        int id = this.$id;
                        HtmlRepository repository = this.this$0;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        SQLiteStatement statement = connection.prepare("SELECT * FROM struct_html WHERE _id IN (SELECT parent_id FROM struct_html WHERE _id = ?) LIMIT 1");
                        Object result;
                        try {
                            statement.bindLong(1, id);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                            int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                            int chapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter");
                            int chapterNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_no");
                            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                            int orderNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ordernum");
                            int shortContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "short_content");
                            int thumbnailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail");
                            int modifiedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified_at");
                            // Only the first row is read, and LIMIT 1 allows at most one.
                            boolean hasRow = statement.step();
                            String modifiedAt = null;
                            // Stays null when no row matched, and that null is what the caller
                            // receives.
                            result = null;
                            if (hasRow) {
                                HtmlStructure htmlStructure = new HtmlStructure();
                                if (statement.isNull(idIndex)) {
                                    htmlStructure._id = null;
                                } else {
                                    htmlStructure._id = (int) statement.getLong(idIndex);
                                }
                                if (statement.isNull(parentIdIndex)) {
                                    htmlStructure.parentId = null;
                                } else {
                                    htmlStructure.parentId = (int) statement.getLong(parentIdIndex);
                                }
                                if (statement.isNull(chapterIndex)) {
                                    htmlStructure.chapter = null;
                                } else {
                                    htmlStructure.chapter = statement.getText(chapterIndex);
                                }
                                if (statement.isNull(chapterNoIndex)) {
                                    htmlStructure.chapterNo = null;
                                } else {
                                    htmlStructure.chapterNo = statement.getText(chapterNoIndex);
                                }
                                if (statement.isNull(contentIndex)) {
                                    htmlStructure.content = null;
                                } else {
                                    htmlStructure.content = statement.getText(contentIndex);
                                }
                                if (statement.isNull(orderNumIndex)) {
                                    htmlStructure.orderNum = null;
                                } else {
                                    htmlStructure.orderNum = (int) statement.getLong(orderNumIndex);
                                }
                                if (statement.isNull(shortContentIndex)) {
                                    htmlStructure.shortContent = null;
                                } else {
                                    htmlStructure.shortContent = statement.getText(shortContentIndex);
                                }
                                if (statement.isNull(thumbnailIndex)) {
                                    htmlStructure.thumbnail = null;
                                } else {
                                    htmlStructure.thumbnail = statement.getText(thumbnailIndex);
                                }
                                if (!statement.isNull(modifiedAtIndex)) {
                                    modifiedAt = statement.getText(modifiedAtIndex);
                                }
                                htmlStructure.modifiedAt = repository.dateConverter.parseDate(modifiedAt);
                                result = htmlStructure;
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // One struct_html row looked up by its _id, or null when it is absent. getByName
                // reuses this branch after resolving a name to an id.
                case 2:
                    {
                        int id = this.$id;
                        HtmlRepository repository = this.this$0;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        SQLiteStatement statement = connection.prepare("SELECT * FROM struct_html WHERE _id = ? LIMIT 1");
                        Object result;
                        try {
                            statement.bindLong(1, id);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                            int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                            int chapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter");
                            int chapterNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_no");
                            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                            int orderNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ordernum");
                            int shortContentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "short_content");
                            int thumbnailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail");
                            int modifiedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified_at");
                            // A single step tells whether the id exists. The column positions are
                            // still resolved first, so a schema mismatch throws even for a missing
                            // id.
                            boolean hasRow = statement.step();
                            String modifiedAt = null;
                            result = null;
                            if (hasRow) {
                                HtmlStructure htmlStructure = new HtmlStructure();
                                if (statement.isNull(idIndex)) {
                                    htmlStructure._id = null;
                                } else {
                                    htmlStructure._id = (int) statement.getLong(idIndex);
                                }
                                if (statement.isNull(parentIdIndex)) {
                                    htmlStructure.parentId = null;
                                } else {
                                    htmlStructure.parentId = (int) statement.getLong(parentIdIndex);
                                }
                                if (statement.isNull(chapterIndex)) {
                                    htmlStructure.chapter = null;
                                } else {
                                    htmlStructure.chapter = statement.getText(chapterIndex);
                                }
                                if (statement.isNull(chapterNoIndex)) {
                                    htmlStructure.chapterNo = null;
                                } else {
                                    htmlStructure.chapterNo = statement.getText(chapterNoIndex);
                                }
                                if (statement.isNull(contentIndex)) {
                                    htmlStructure.content = null;
                                } else {
                                    htmlStructure.content = statement.getText(contentIndex);
                                }
                                if (statement.isNull(orderNumIndex)) {
                                    htmlStructure.orderNum = null;
                                } else {
                                    htmlStructure.orderNum = (int) statement.getLong(orderNumIndex);
                                }
                                if (statement.isNull(shortContentIndex)) {
                                    htmlStructure.shortContent = null;
                                } else {
                                    htmlStructure.shortContent = statement.getText(shortContentIndex);
                                }
                                if (statement.isNull(thumbnailIndex)) {
                                    htmlStructure.thumbnail = null;
                                } else {
                                    htmlStructure.thumbnail = statement.getText(thumbnailIndex);
                                }
                                if (!statement.isNull(modifiedAtIndex)) {
                                    modifiedAt = statement.getText(modifiedAtIndex);
                                }
                                htmlStructure.modifiedAt = repository.dateConverter.parseDate(modifiedAt);
                                result = htmlStructure;
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Reached by kind 3 from getHtml and by any other kind value. It reads the html
                // table, whose columns differ from struct_html, into an HtmlChapter.
                default:
                    {
                        int id = this.$id;
                        BookDateConverter dateConverter = this.this$0.dateConverter;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        SQLiteStatement statement = connection.prepare("SELECT * FROM html WHERE _id = ? LIMIT 1");
                        Object result;
                        try {
                            statement.bindLong(1, id);
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                            int chapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter");
                            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                            int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
                            int modifiedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified_at");
                            boolean hasRow = statement.step();
                            String modifiedAtText = null;
                            result = null;
                            if (hasRow) {
                                // Each column is read into a local first, with the same null
                                // checks as the struct branches, so every read and both date
                                // conversions finish before the HtmlChapter exists.
                                Integer chapterId = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                                String chapterName = statement.isNull(chapterIndex) ? null : statement.getText(chapterIndex);
                                String chapterContent = statement.isNull(contentIndex) ? null : statement.getText(contentIndex);
                                // updated_at is stored as text and goes through the same parseDate
                                // as modified_at, with null passed for a NULL column.
                                Date updatedAt = dateConverter.parseDate(statement.isNull(updatedAtIndex) ? null : statement.getText(updatedAtIndex));
                                if (!statement.isNull(modifiedAtIndex)) {
                                    modifiedAtText = statement.getText(modifiedAtIndex);
                                }
                                Date modifiedAt = dateConverter.parseDate(modifiedAtText);
                                // result refers to the chapter before its fields are set, but the
                                // plain field assignments that follow cannot throw, so a partly
                                // filled object is never returned.
                                HtmlChapter htmlChapter = new HtmlChapter();
                                result = htmlChapter;
                                htmlChapter.chapterId = chapterId;
                                htmlChapter.chapterName = chapterName;
                                htmlChapter.chapterContent = chapterContent;
                                htmlChapter.updatedAt = updatedAt;
                                htmlChapter.modifiedAt = modifiedAt;
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Written as a throw of the returned value so Java treats this path as ending.
            // sneakyThrow itself always throws and never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time and cannot fail, so this line throws the very object
        // it was given, and callers need no throws clause for checked types.
        throw (T) thrown;
    }
}
