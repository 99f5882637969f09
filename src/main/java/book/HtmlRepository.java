package book;

import androidx.room.RoomDatabase;

import coroutines.BaseContinuation;
import db.CursorUtil;
import app.book.ui2.BookNavigationHelper;
import pl.mp.library.drugs.room.HtmlByIdQuery;
import queries.GetAllFunction;

public final class HtmlRepository implements HtmlDataSource {
    /**
     * One converter per repository, shared by every HtmlQuery created from it through this$0.
     */
    public final BookNavigationHelper dateConverter = new BookNavigationHelper(2);
    public final RoomDatabase database;

    public HtmlRepository(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public final Object getAll(BaseContinuation continuation) {
        GetAllFunction getAllFunction = new GetAllFunction(18);
        // The boolean flags passed here are identical in all three methods, so every read runs
        // under the same settings.
        return CursorUtil.performSuspending(database, true, false, getAllFunction, continuation);
    }

    public final Object getById(int id, BaseContinuation continuation) {
        // Kind 2 selects the struct_html lookup by _id in HtmlQuery.
        HtmlQuery htmlQuery = new HtmlQuery(id, this, 2);
        return CursorUtil.performSuspending(database, true, false, htmlQuery, continuation);
    }

    public final Object getHtmlById(int id, BaseContinuation continuation) {
        HtmlByIdQuery htmlByIdQuery = new HtmlByIdQuery(id, 5);
        return CursorUtil.performSuspending(database, true, false, htmlByIdQuery, continuation);
    }
}
