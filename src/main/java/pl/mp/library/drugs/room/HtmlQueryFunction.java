/*
 * Reads rows for one integer id from a SQLiteConnection passed to invoke and maps them into record
 * objects. The id is bound to the single placeholder of the chosen query, and every column is
 * checked for SQL NULL before it is read, so nullable fields stay null rather than turning into
 * numbers or text. Kind 3 returns one TableRecord or null, kind 4 returns a List of AnchorRecord
 * in order_nr order, and every other kind returns a List of PropertyRecord. Each prepared
 * statement is closed in a finally block, and any throwable is passed out unchanged through
 * rethrow.
 */
package pl.mp.library.drugs.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import book.AnchorRecord;
import book.PropertyRecord;
import book.TableRecord;

// Runs one of the id-based queries, chosen by kind.
public final class HtmlQueryFunction implements Function1 {
    /**
     * Only 3 and 4 have their own queries; any other value, including negatives, runs the
     * item_properties query.
     */
    public final int kind;
    /**
     * Widened to long when bound, so every int value binds exactly as given.
     */
    public final int id;

    /**
     * Parameters arrive as (id, kind), the reverse of the field order; swapping them at a call
     * site picks a different query without any error.
     */
    public HtmlQueryFunction(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        // Catching Throwable here lets exceptions of any kind leave invoke unchanged even though
        // the Function1 signature declares none.
        try {
            // Kinds 3 and 4 run inline queries, and any other kind reads item properties.
            switch (kind) {
                case 3: {
                    int id = this.id;
                    // The argument must be a SQLiteConnection; any other type throws
                    // ClassCastException, which the outer catch passes on as is.
                    SQLiteConnection db = (SQLiteConnection) p0;
                    // LIMIT 1 with a single step call means at most one row is read; a missing id
                    // yields null, not an exception.
                    String _sql = "SELECT * FROM tables_html WHERE _id = ? LIMIT 1";
                    // prepare sits outside the try, so if it fails there is no statement to close;
                    // once it succeeds, the finally closes the statement on every path.
                    SQLiteStatement _stmt = db.prepare(_sql);
                    try {
                        // SQLite parameter indexes start at 1, not 0.
                        int _argIndex = 1;
                        _stmt.bindLong(_argIndex, (long) id);
                        // Every column index is resolved before the first step, so a table missing
                        // any of these columns throws here instead of producing a partial record.
                        int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id");
                        int _columnIndexOfTablename = getColumnIndexOrThrow(_stmt, "tablename");
                        int _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content");
                        int _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description");
                        int _columnIndexOfChapterId = getColumnIndexOrThrow(_stmt, "chapter_id");
                        TableRecord _result;
                        // step advances to the next row and reports whether one exists; here it is
                        // called once because at most one row is expected.
                        if (_stmt.step()) {
                            Integer _tmpId;
                            // The NULL check comes first so that a NULL _id becomes a null Integer
                            // rather than a number.
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null;
                            } else {
                                // The cast keeps only the low 32 bits; a stored 4294967297 (2^32 +
                                // 1) would read back as 1.
                                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                            }
                            String _tmpTablename;
                            if (_stmt.isNull(_columnIndexOfTablename)) {
                                _tmpTablename = null;
                            } else {
                                _tmpTablename = _stmt.getText(_columnIndexOfTablename);
                            }
                            String _tmpContent;
                            if (_stmt.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = _stmt.getText(_columnIndexOfContent);
                            }
                            String _tmpDescription;
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                            }
                            Integer _tmpChapterId;
                            if (_stmt.isNull(_columnIndexOfChapterId)) {
                                _tmpChapterId = null;
                            } else {
                                // chapter_id goes through the same NULL check and 32-bit narrowing
                                // as _id.
                                _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
                            }
                            // The constructor is positional, in the order id, tablename, content,
                            // description, chapter_id; reordering these arguments would put values
                            // into the wrong fields.
                            _result = new TableRecord(_tmpId,_tmpTablename,_tmpContent,_tmpDescription,_tmpChapterId);
                        } else {
                            _result = null;
                        }
                        // The return is inside the try, so the finally still closes the statement
                        // before the value leaves.
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 4: {
                    int id = this.id;
                    SQLiteConnection db = (SQLiteConnection) p0;
                    // Rows with a NULL anchor_level fail the comparison and are left out, so only
                    // levels 0 to 3 and negatives remain; SQLite sorts NULL order_nr values first
                    // in ascending order.
                    final String _sql = "SELECT * FROM html_anchors WHERE struct_id = ? AND anchor_level < 4 ORDER BY order_nr ASC";
                    final SQLiteStatement _stmt = db.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.bindLong(_argIndex, (long) id);
                        final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id");
                        final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
                        final int _columnIndexOfStructId = getColumnIndexOrThrow(_stmt, "struct_id");
                        final int _columnIndexOfAnchorLevel = getColumnIndexOrThrow(_stmt, "anchor_level");
                        final int _columnIndexOfOrderNr = getColumnIndexOrThrow(_stmt, "order_nr");
                        // A struct with no matching anchors yields an empty list, never null.
                        final List<AnchorRecord> _result = new ArrayList<AnchorRecord>();
                        // Each successful step is one row and becomes one AnchorRecord; the loop
                        // ends when step reports no further row.
                        while (_stmt.step()) {
                            final Integer _tmpId;
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                            }
                            final String _tmpName;
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName);
                            }
                            final Integer _tmpStructId;
                            if (_stmt.isNull(_columnIndexOfStructId)) {
                                _tmpStructId = null;
                            } else {
                                _tmpStructId = (int) (_stmt.getLong(_columnIndexOfStructId));
                            }
                            final Integer _tmpAnchorLevel;
                            if (_stmt.isNull(_columnIndexOfAnchorLevel)) {
                                _tmpAnchorLevel = null;
                            } else {
                                _tmpAnchorLevel = (int) (_stmt.getLong(_columnIndexOfAnchorLevel));
                            }
                            final Integer _tmpOrderNr;
                            if (_stmt.isNull(_columnIndexOfOrderNr)) {
                                _tmpOrderNr = null;
                            } else {
                                _tmpOrderNr = (int) (_stmt.getLong(_columnIndexOfOrderNr));
                            }
                            // AnchorRecord is filled field by field, unlike TableRecord;
                            // anchor_level goes to level and order_nr to order.
                            AnchorRecord _item = new AnchorRecord();
                            _item.id = _tmpId;
                            _item.name = _tmpName;
                            _item.structId = _tmpStructId;
                            _item.level = _tmpAnchorLevel;
                            _item.order = _tmpOrderNr;
                            _result.add(_item);
                        }
                        // Rows are added in the order the query returns them, so the list keeps
                        // the ORDER BY sequence.
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                default: {
                    // Any kind not matched above reaches this branch, so an unexpected kind reads
                    // item properties instead of failing.
                    int id = this.id;
                    SQLiteConnection db = (SQLiteConnection) p0;
                    // This query has no ORDER BY, so the order of the returned list is whatever
                    // SQLite produces.
                    String _sql = "SELECT * from item_properties WHERE object_id = ?";
                    SQLiteStatement _stmt = db.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.bindLong(_argIndex, (long) id);
                        final int _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id");
                        final int _columnIndexOfObjectId = getColumnIndexOrThrow(_stmt, "object_id");
                        final int _columnIndexOfObjectType = getColumnIndexOrThrow(_stmt, "object_type");
                        final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
                        final int _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title");
                        final int _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content");
                        final int _columnIndexOfShowMenu = getColumnIndexOrThrow(_stmt, "show_menu");
                        // The menu_order column is stored in the record's order field.
                        final int _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "menu_order");
                        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
                        // An object_id with no properties yields an empty list, never null.
                        final List<PropertyRecord> _result = new ArrayList<PropertyRecord>();
                        while (_stmt.step()) {
                            final Integer _tmpId;
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                            }
                            final Integer _tmpObjectId;
                            if (_stmt.isNull(_columnIndexOfObjectId)) {
                                _tmpObjectId = null;
                            } else {
                                _tmpObjectId = (int) (_stmt.getLong(_columnIndexOfObjectId));
                            }
                            final String _tmpObjectType;
                            if (_stmt.isNull(_columnIndexOfObjectType)) {
                                _tmpObjectType = null;
                            } else {
                                _tmpObjectType = _stmt.getText(_columnIndexOfObjectType);
                            }
                            final String _tmpName;
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName);
                            }
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                            }
                            final String _tmpContent;
                            if (_stmt.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = _stmt.getText(_columnIndexOfContent);
                            }
                            final Integer _tmpShowMenu;
                            if (_stmt.isNull(_columnIndexOfShowMenu)) {
                                _tmpShowMenu = null;
                            } else {
                                // show_menu is read as an integer and narrowed like the other ids,
                                // so a NULL stays null instead of becoming 0.
                                _tmpShowMenu = (int) (_stmt.getLong(_columnIndexOfShowMenu));
                            }
                            final Integer _tmpOrder;
                            if (_stmt.isNull(_columnIndexOfOrder)) {
                                _tmpOrder = null;
                            } else {
                                _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
                            }
                            final String _tmpType;
                            if (_stmt.isNull(_columnIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _stmt.getText(_columnIndexOfType);
                            }
                            // All nine values are copied into the new record before it is added; a
                            // NULL column leaves its field null.
                            PropertyRecord _item = new PropertyRecord();
                            _item.id = _tmpId;
                            _item.objectId = _tmpObjectId;
                            _item.objectType = _tmpObjectType;
                            _item.name = _tmpName;
                            _item.title = _tmpTitle;
                            _item.content = _tmpContent;
                            _item.showMenu = _tmpShowMenu;
                            _item.order = _tmpOrder;
                            _item.type = _tmpType;
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Closing in finally releases the statement even when a column read throws
                        // in the middle of the loop.
                        _stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw never actually runs; it only tells the
            // compiler that invoke cannot fall through without a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails, and T is inferred as
        // RuntimeException at the call site, which lets a checked exception pass without being
        // declared.
        throw (T) thrown;
    }
}
