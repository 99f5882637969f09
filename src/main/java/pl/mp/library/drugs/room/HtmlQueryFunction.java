package pl.mp.library.drugs.room;

import h7.j_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import book.AnchorRecord;
import book.PropertyRecord;
import book.TableRecord;

// Runs one of the id-based queries, chosen by kind.
public final class HtmlQueryFunction implements Function1 {
    public final int kind;
    public final int id;

    public HtmlQueryFunction(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every branch runs inside one try so any checked exception from the statement layer
        // escapes unwrapped through rethrow.
        try {
            // Kinds 0 to 2 go to the DAO, kinds 3 and 4 run inline queries, and any other kind
            // reads item properties.
            switch (kind) {
                case 0:
                    return MedsDao_Impl.querySubstanceInfoById(this.id, (l7.a_2) p0);
                case 1:
                    return MedsDao_Impl.queryItemsIdForFirmId(this.id, (l7.a_2) p0);
                case 2:
                    return MedsDao_Impl.queryItemByTradenameId(this.id, (l7.a_2) p0);
                case 3: {
                    int id = this.id;
                    l7.a_2 db = (l7.a_2) p0;
                    // LIMIT 1 with a single q0 call means at most one row is read; a missing id
                    // yields null, not an exception.
                    String _sql = "SELECT * FROM tables_html WHERE _id = ? LIMIT 1";
                    l7.c_2 _stmt = db.s0(_sql);
                    try {
                        int _argIndex = 1;
                        // Parameter indexes are 1-based, so the id binds to the only placeholder;
                        // the int id is widened to long for binding.
                        _stmt.d((long) id, _argIndex);
                        // Column indexes are looked up by name once, before stepping rows, so they
                        // stay valid for every row of this statement.
                        int _columnIndexOfId = j_2.g(_stmt, "_id");
                        int _columnIndexOfTablename = j_2.g(_stmt, "tablename");
                        int _columnIndexOfContent = j_2.g(_stmt, "content");
                        int _columnIndexOfDescription = j_2.g(_stmt, "description");
                        int _columnIndexOfChapterId = j_2.g(_stmt, "chapter_id");
                        TableRecord _result;
                        // q0 advances to the next row and reports whether one exists; here it is
                        // called once because at most one row is expected.
                        if (_stmt.q0()) {
                            Integer _tmpId;
                            // Each nullable column is checked with isNull before reading, since
                            // reading a NULL column as a number would give 0, not null.
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _tmpId = null;
                            } else {
                                // The long value is narrowed to int, so ids above the int range
                                // would wrap; for example 4294967297 becomes 1.
                                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                            }
                            String _tmpTablename;
                            if (_stmt.isNull(_columnIndexOfTablename)) {
                                _tmpTablename = null;
                            } else {
                                _tmpTablename = _stmt.W(_columnIndexOfTablename);
                            }
                            String _tmpContent;
                            if (_stmt.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = _stmt.W(_columnIndexOfContent);
                            }
                            String _tmpDescription;
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.W(_columnIndexOfDescription);
                            }
                            Integer _tmpChapterId;
                            if (_stmt.isNull(_columnIndexOfChapterId)) {
                                _tmpChapterId = null;
                            } else {
                                _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
                            }
                            _result = new TableRecord(_tmpId,_tmpTablename,_tmpContent,_tmpDescription,_tmpChapterId);
                        } else {
                            _result = null;
                        }
                        // Returning inside try still runs the finally, so the statement is closed
                        // on both the found and not-found paths.
                        return _result;
                    } finally {
                        // Closing in finally frees the statement even when binding or reading
                        // throws.
                        _stmt.close();
                    }
                }
                case 4: {
                    int id = this.id;
                    l7.a_2 db = (l7.a_2) p0;
                    // Only anchors with level below 4 are returned, ordered by order_nr so callers
                    // get them in document order; an id with no anchors gives an empty list.
                    final String _sql = "SELECT * FROM html_anchors WHERE struct_id = ? AND anchor_level < 4 ORDER BY order_nr ASC";
                    final l7.c_2 _stmt = db.s0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.d((long) id, _argIndex);
                        final int _columnIndexOfId = j_2.g(_stmt, "_id");
                        final int _columnIndexOfName = j_2.g(_stmt, "name");
                        final int _columnIndexOfStructId = j_2.g(_stmt, "struct_id");
                        final int _columnIndexOfAnchorLevel = j_2.g(_stmt, "anchor_level");
                        final int _columnIndexOfOrderNr = j_2.g(_stmt, "order_nr");
                        // The list is created before the loop so a query with no rows returns an
                        // empty list rather than null.
                        final List<AnchorRecord> _result = new ArrayList<AnchorRecord>();
                        // The loop steps every matching row; each row becomes one AnchorRecord in
                        // the order the query returns.
                        while (_stmt.q0()) {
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
                                _tmpName = _stmt.W(_columnIndexOfName);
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
                            // Fields are set after construction because AnchorRecord is built with
                            // its no-argument constructor here.
                            AnchorRecord _item = new AnchorRecord();
                            _item.id = _tmpId;
                            _item.name = _tmpName;
                            _item.structId = _tmpStructId;
                            _item.level = _tmpAnchorLevel;
                            _item.order = _tmpOrderNr;
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                default: {
                    int id = this.id;
                    l7.a_2 db = (l7.a_2) p0;
                    // All properties for the object id are returned with no ordering, so row order
                    // is whatever the database yields.
                    String _sql = "SELECT * from item_properties WHERE object_id = ?";
                    l7.c_2 _stmt = db.s0(_sql);
                    try {
                        int _argIndex = 1;
                        _stmt.d((long) id, _argIndex);
                        final int _columnIndexOfId = j_2.g(_stmt, "_id");
                        final int _columnIndexOfObjectId = j_2.g(_stmt, "object_id");
                        final int _columnIndexOfObjectType = j_2.g(_stmt, "object_type");
                        final int _columnIndexOfName = j_2.g(_stmt, "name");
                        final int _columnIndexOfTitle = j_2.g(_stmt, "title");
                        final int _columnIndexOfContent = j_2.g(_stmt, "content");
                        final int _columnIndexOfShowMenu = j_2.g(_stmt, "show_menu");
                        final int _columnIndexOfOrder = j_2.g(_stmt, "menu_order");
                        final int _columnIndexOfType = j_2.g(_stmt, "type");
                        final List<PropertyRecord> _result = new ArrayList<PropertyRecord>();
                        // Each row is mapped to a PropertyRecord; with no matching rows the list
                        // stays empty.
                        while (_stmt.q0()) {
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
                                _tmpObjectType = _stmt.W(_columnIndexOfObjectType);
                            }
                            final String _tmpName;
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt.W(_columnIndexOfName);
                            }
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.W(_columnIndexOfTitle);
                            }
                            final String _tmpContent;
                            if (_stmt.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = _stmt.W(_columnIndexOfContent);
                            }
                            final Integer _tmpShowMenu;
                            if (_stmt.isNull(_columnIndexOfShowMenu)) {
                                _tmpShowMenu = null;
                            } else {
                                // show_menu and menu_order are read as integers and narrowed to
                                // int, keeping null when the column is NULL.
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
                                _tmpType = _stmt.W(_columnIndexOfType);
                            }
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
                        _stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Throwables pass through unchanged, so callers see the original exception type and
            // stack trace.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so this throws the exact object given; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
