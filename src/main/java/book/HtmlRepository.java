/*
 * Exposes the book database's reads as suspending calls. Each method hands
 * DBUtil.performSuspending the shared RoomDatabase and a block that receives a connection and
 * returns the query result. Node, parent, children and chapter reads use HtmlQuery with a kind
 * code, and the other reads delegate to static BookQueries functions. Every HtmlQuery created here
 * reads this instance's dateConverter, so one converter serves all of them.
 */
package book;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

public final class HtmlRepository implements HtmlDataSource {
    public final BookDateConverter dateConverter = new BookDateConverter();
    public final RoomDatabase database;

    public HtmlRepository(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public final Object getAll(Continuation continuation) {
        // The boolean flags passed here are identical in all methods, so every read runs
        // under the same settings.
        return DBUtil.performSuspending(database, true, false, BookQueries::interfaces, continuation);
    }

    /**
     * Kind 2 returns the struct_html row whose _id equals id, or null.
     */
    public final Object getById(int id, Continuation continuation) {
        HtmlQuery htmlQuery = new HtmlQuery(id, this, 2);
        return DBUtil.performSuspending(database, true, false, htmlQuery, continuation);
    }

    public final Object getHtmlById(int id, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.properties(connection, id), continuation);
    }

    /**
     * Kind 0 returns the child rows ordered by ordernum, or an empty list.
     */
    public final Object getChildren(int id, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, new HtmlQuery(id, this, 0), continuation);
    }

    /**
     * Kind 1 returns the parent row of node id, or null when the node or its parent is missing.
     */
    public final Object getParent(int id, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, new HtmlQuery(id, this, 1), continuation);
    }

    /**
     * Kind 3 falls to HtmlQuery's default branch, which reads the html table rather than
     * struct_html.
     */
    public final Object getHtml(int id, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, new HtmlQuery(id, this, 3), continuation);
    }

    /**
     * Both steps run in one block on one connection. The name is resolved to an id, and only a
     * non-null id goes on to the kind 2 query, so an unknown name yields null without a second
     * query.
     */
    public final Object getByName(String name, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            Integer id = BookQueries.byName(connection, name);
            return id == null ? null : new HtmlQuery(id, this, 2).invoke(connection);
        }, continuation);
    }

    public final Object getAnchors(int structId, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.anchors(connection, structId), continuation);
    }

    public final Object getTableById(int id, Continuation continuation) {
        // Passes the id with a null name, while getTableByName passes 0 with the name, so the two
        // lookups differ only in which argument is filled.
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.table(connection, id, null), continuation);
    }

    public final Object getTableByName(String name, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.table(connection, 0, name), continuation);
    }

    public final Object getImageByName(String name, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.image(connection, name), continuation);
    }

    public final Object getLastReadPage(Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, BookQueries::firstPage, continuation);
    }

    public final Object findNavigationPoint(int pageId, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.navigationPoint(connection, pageId), continuation);
    }

    public final Object search(String query, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> BookQueries.search(connection, query), continuation);
    }
}
