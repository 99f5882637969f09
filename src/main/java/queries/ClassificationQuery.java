/*
 * Runs one of seven fixed TNM lookups on a SQLite connection, acting as a Kotlin function from a
 * connection to a result. The constructor fixes the bound integer and the selector. invoke
 * switches on the selector, prepares that branch's statement, binds queryArg to its single
 * parameter, resolves column indexes by name and turns the rows it steps through into model
 * objects. Single-row selectors 7 and 9 throw when nothing matches, selector 5 returns null, and
 * the list selectors return an ArrayList that may be empty. Every branch closes its statement in
 * finally, and the two final fields are the only state, so one instance can be invoked again.
 */
package queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.grades.Classification;
import app.grades.ClassificationGrade;
import app.grades.ClassificationInfo;
import app.grades.GradeMatrix;
import app.grades.GradeValue;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The TNM queries run with one integer argument (a classification or grade id), chosen by kind:
 * 5 Title_Notes entry, 6 selectable values of a grade, 7 one classification, 8 Notes entries,
 * 9 one grade, 10 stage table rows, 11 grades of a classification.
 */
public final class ClassificationQuery implements Function1 {
    /**
     * Bound as the only parameter of every query: it is matched against classification_id for
     * selectors 5, 8, 10 and 11, against grade_id for 6, and against the _id of tnm_classification
     * or tnm_classification_grade for 7 and 9.
     */
    public final int queryArg;
    /**
     * Chooses the branch in invoke; a value outside 5 to 11 reaches the default case, so selector
     * 4 throws IllegalArgumentException with the message ClassificationQuery 4.
     */
    public final int selector;

    /**
     * Stores both values without checking them, so a bad selector or an id that has no row only
     * shows up when invoke runs.
     */
    public ClassificationQuery(int queryArg, int selector) {
        this.selector = selector;
        this.queryArg = queryArg;
    }

    /**
     * The parameter is a raw Object because Function1 is implemented without type arguments. Each
     * branch casts it to SQLiteConnection, so any other argument throws ClassCastException. The
     * caller must cast the Object result to the type that branch returns: a ClassificationInfo, a
     * Classification, a ClassificationGrade or an ArrayList.
     */
    @Override
    public final Object invoke(Object rawParameter) {
        switch (selector) {
            case 5: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // The filter on order_no = 1 picks at most the first Title_Notes entry; with no
                // match the result is null rather than an exception.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_classification_info WHERE classification_id = ? AND category = 'Title_Notes' AND order_no = 1");
                // prepare sits outside the try, so if it throws there is no statement yet and the
                // finally block is not reached.
                try {
                    // queryArg is widened to long for bindLong, and parameter index 1 is the first
                    // and only placeholder in the query.
                    _stmt1.bindLong(1, (long) queryArg);
                    // Indexes are looked up by column name, so the column order that SELECT *
                    // yields does not matter. A table lacking any of these columns makes the
                    // lookup throw before any row is read.
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "category");
                    final int _columnIndexOfClassificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "classification_id");
                    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "description");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    final ClassificationInfo _result;
                    // Only one step is taken, so if several rows share order_no 1, the first one
                    // SQLite returns is used and the rest are ignored.
                    if (_stmt1.step()) {
                        // All columns of the TNM tables are nullable here, so every field is boxed
                        // and null is passed through.
                        Integer id = _stmt1.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfId));
                        String category = _stmt1.isNull(_columnIndexOfCategory) ? null : _stmt1.getText(_columnIndexOfCategory);
                        // The int cast keeps only the low 32 bits of the stored 64-bit value, so
                        // 4294967297 would come back as 1. The same narrowing applies to every
                        // integer column read in this class.
                        Integer classificationId = _stmt1.isNull(_columnIndexOfClassificationId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfClassificationId));
                        String description = _stmt1.isNull(_columnIndexOfDescription) ? null : _stmt1.getText(_columnIndexOfDescription);
                        Integer orderNo = _stmt1.isNull(_columnIndexOfOrder) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfOrder));
                        // ClassificationInfo takes category before id, unlike the order the
                        // columns are read. Selector 8 builds its items with the same argument
                        // order, so the two calls must change together.
                        _result = new ClassificationInfo(category, id, classificationId, description, orderNo);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a step throws.
                    _stmt1.close();
                }
            }
            case 6: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // Only selectable values are returned, in order_no order; a grade with none gives
                // an empty list.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_grade_values WHERE grade_id = ? AND is_selectable = 1 ORDER BY order_no ASC");
                try {
                    _stmt1.bindLong(1, (long) queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "description");
                    final int _columnIndexOfGradeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "grade_id");
                    final int _columnIndexOfIsSelectable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "is_selectable");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "name");
                    final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "notes");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    final ArrayList<GradeValue> _result = new ArrayList<>();
                    // Rows arrive in order_no order, and SQLite sorts NULL before any number in
                    // ascending order, so a value with no order_no would come first in the list.
                    while (_stmt1.step()) {
                        Integer id = _stmt1.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfId));
                        String description = _stmt1.isNull(_columnIndexOfDescription) ? null : _stmt1.getText(_columnIndexOfDescription);
                        Integer gradeId = _stmt1.isNull(_columnIndexOfGradeId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfGradeId));
                        // Every row that passes the is_selectable = 1 filter holds 1 here, so the
                        // item's selectable comes out true. The NULL and zero paths only matter if
                        // the filter is changed.
                        Integer isSelectableValue;
                        if (_stmt1.isNull(_columnIndexOfIsSelectable)) {
                            isSelectableValue = null;
                        } else {
                            isSelectableValue = (int) _stmt1.getLong(_columnIndexOfIsSelectable);
                        }
                        // Null when the column is NULL; otherwise any non-zero integer counts as
                        // true.
                        Boolean isSelectable = isSelectableValue != null ? Boolean.valueOf(isSelectableValue.intValue() != 0) : null;
                        String name = _stmt1.isNull(_columnIndexOfName) ? null : _stmt1.getText(_columnIndexOfName);
                        String notes = _stmt1.isNull(_columnIndexOfNotes) ? null : _stmt1.getText(_columnIndexOfNotes);
                        Integer orderNo;
                        if (_stmt1.isNull(_columnIndexOfOrder)) {
                            orderNo = null;
                        } else {
                            orderNo = (int) _stmt1.getLong(_columnIndexOfOrder);
                        }
                        // GradeValue is filled field by field after its no-argument constructor,
                        // unlike ClassificationInfo, which takes its values through the
                        // constructor.
                        GradeValue _item = new GradeValue();
                        _item.id = id;
                        _item.description = description;
                        _item.gradeId = gradeId;
                        _item.selectable = isSelectable;
                        _item.name = name;
                        _item.notes = notes;
                        _item.order = orderNo;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            case 7: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // The classification is looked up by its own _id rather than by classification_id,
                // and only the first stepped row is ever read.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_classification WHERE _id = ?");
                try {
                    _stmt1.bindLong(1, (long) queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfAttention = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "attention");
                    final int _columnIndexOfGroupIdx = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "group_idx");
                    final int _columnIndexOfHistologicalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "histological_type");
                    final int _columnIndexOfIdent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "ident");
                    final int _columnIndexOfIsGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "is_group");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "name");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    // A missing row throws IllegalStateException instead of returning null, so
                    // callers must pass an existing id.
                    if (!_stmt1.step()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'pl.mp.library.tnm.database.Classification'.");
                    }
                    Integer id = _stmt1.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfId));
                    String attention = _stmt1.isNull(_columnIndexOfAttention) ? null : _stmt1.getText(_columnIndexOfAttention);
                    Integer groupIdx = _stmt1.isNull(_columnIndexOfGroupIdx) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfGroupIdx));
                    String histologicalType = _stmt1.isNull(_columnIndexOfHistologicalType) ? null : _stmt1.getText(_columnIndexOfHistologicalType);
                    String ident = _stmt1.isNull(_columnIndexOfIdent) ? null : _stmt1.getText(_columnIndexOfIdent);
                    Integer isGroupValue;
                    if (_stmt1.isNull(_columnIndexOfIsGroup)) {
                        isGroupValue = null;
                    } else {
                        isGroupValue = (int) _stmt1.getLong(_columnIndexOfIsGroup);
                    }
                    // Same rule as is_selectable in selector 6: NULL stays null, 0 gives false,
                    // and any other integer, for example 2, gives true.
                    Boolean isGroup = isGroupValue != null ? Boolean.valueOf(isGroupValue.intValue() != 0) : null;
                    String name = _stmt1.isNull(_columnIndexOfName) ? null : _stmt1.getText(_columnIndexOfName);
                    Integer orderNo = _stmt1.isNull(_columnIndexOfOrder) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfOrder));
                    // Classification's constructor takes the values in the order they were read
                    // here, from id through orderNo. Reordering either the reads or the
                    // constructor must keep the two aligned.
                    return new Classification(id, attention, groupIdx, histologicalType, ident, isGroup, name, orderNo);
                } finally {
                    _stmt1.close();
                }
            }
            case 8: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // Unlike selector 5, this returns every Notes entry for the classification in
                // order_no order, and an empty list when none exist.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_classification_info WHERE classification_id = ? AND category = 'Notes' ORDER BY order_no ASC");
                try {
                    // Binding the int widens it to long implicitly, the same value as the explicit
                    // casts used by the other branches.
                    _stmt1.bindLong(1, queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "category");
                    final int _columnIndexOfClassificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "classification_id");
                    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "description");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    final ArrayList<ClassificationInfo> _result = new ArrayList<>();
                    // Each step advances one row. When step returns false the loop ends, and the
                    // list holds the entries already added, in order_no order.
                    while (_stmt1.step()) {
                        Integer id = _stmt1.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfId));
                        String category = _stmt1.isNull(_columnIndexOfCategory) ? null : _stmt1.getText(_columnIndexOfCategory);
                        Integer classificationId = _stmt1.isNull(_columnIndexOfClassificationId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfClassificationId));
                        String description = _stmt1.isNull(_columnIndexOfDescription) ? null : _stmt1.getText(_columnIndexOfDescription);
                        Integer orderNo = _stmt1.isNull(_columnIndexOfOrder) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfOrder));
                        _result.add(new ClassificationInfo(category, id, classificationId, description, orderNo));
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            case 9: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_classification_grade WHERE _id = ?");
                try {
                    _stmt1.bindLong(1, (long) queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfAttention = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "attention");
                    final int _columnIndexOfClassificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "classification_id");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "name");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    // As with selector 7, an unknown id throws instead of returning null.
                    if (!_stmt1.step()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'pl.mp.library.tnm.database.ClassificationGrade'.");
                    }
                    // The grade is built by assigning its public fields one by one. Each of the
                    // five is set explicitly, to null where the column is NULL, so none keeps a
                    // value the constructor may have given it.
                    final ClassificationGrade _result = new ClassificationGrade();
                    if (_stmt1.isNull(_columnIndexOfId)) {
                        _result.id = null;
                    } else {
                        _result.id = (int) _stmt1.getLong(_columnIndexOfId);
                    }
                    if (_stmt1.isNull(_columnIndexOfAttention)) {
                        _result.attention = null;
                    } else {
                        _result.attention = _stmt1.getText(_columnIndexOfAttention);
                    }
                    if (_stmt1.isNull(_columnIndexOfClassificationId)) {
                        _result.classificationId = null;
                    } else {
                        _result.classificationId = (int) _stmt1.getLong(_columnIndexOfClassificationId);
                    }
                    if (_stmt1.isNull(_columnIndexOfName)) {
                        _result.name = null;
                    } else {
                        _result.name = _stmt1.getText(_columnIndexOfName);
                    }
                    if (_stmt1.isNull(_columnIndexOfOrder)) {
                        _result.order = null;
                    } else {
                        _result.order = (int) _stmt1.getLong(_columnIndexOfOrder);
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            case 10: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // Rows come back without an ORDER BY clause, so their order is whatever the
                // database returns and must not be relied on.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_grade_matrix WHERE classification_id = ?");
                try {
                    _stmt1.bindLong(1, queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfClassificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "classification_id");
                    final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "comment");
                    final int _columnIndexOfFifthValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "fifth_value");
                    final int _columnIndexOfFourthValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "fourth_value");
                    final int _columnIndexOfGrade = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "grade");
                    final int _columnIndexOfMValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "m_value");
                    final int _columnIndexOfNValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "n_value");
                    final int _columnIndexOfTValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "t_value");
                    // This list keeps the database's row order. GradeRowsQuery reads the same
                    // table ordered by _id when a stable order is needed.
                    final ArrayList<GradeMatrix> _result = new ArrayList<>();
                    while (_stmt1.step()) {
                        Integer id = _stmt1.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfId));
                        Integer classificationId = _stmt1.isNull(_columnIndexOfClassificationId) ? null : Integer.valueOf((int) _stmt1.getLong(_columnIndexOfClassificationId));
                        String comment = _stmt1.isNull(_columnIndexOfComment) ? null : _stmt1.getText(_columnIndexOfComment);
                        // The stage cells and grade are read with getText, so a number stored in
                        // one of them comes back in its text form, for example 3 as "3". A NULL
                        // cell stays null here, whereas GradeRowsQuery turns it into an empty
                        // string.
                        String fifthValue = _stmt1.isNull(_columnIndexOfFifthValue) ? null : _stmt1.getText(_columnIndexOfFifthValue);
                        String fourthValue = _stmt1.isNull(_columnIndexOfFourthValue) ? null : _stmt1.getText(_columnIndexOfFourthValue);
                        String grade = _stmt1.isNull(_columnIndexOfGrade) ? null : _stmt1.getText(_columnIndexOfGrade);
                        String mValue = _stmt1.isNull(_columnIndexOfMValue) ? null : _stmt1.getText(_columnIndexOfMValue);
                        String nValue = _stmt1.isNull(_columnIndexOfNValue) ? null : _stmt1.getText(_columnIndexOfNValue);
                        String tValue = _stmt1.isNull(_columnIndexOfTValue) ? null : _stmt1.getText(_columnIndexOfTValue);
                        // GradeMatrix takes fifthValue before fourthValue and the T, N and M cells
                        // last, matching the read order. All of them are Strings, so a swapped
                        // argument would still compile.
                        _result.add(new GradeMatrix(id, classificationId, comment, fifthValue, fourthValue, grade, mValue, nValue, tValue));
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            case 11: {
                SQLiteConnection _connection = (SQLiteConnection) rawParameter;
                // Grades come back in order_no order, with NULL order_no first, the same ordering
                // rule as selector 6.
                final SQLiteStatement _stmt1 = _connection.prepare("SELECT * FROM tnm_classification_grade WHERE classification_id = ? ORDER BY order_no ASC");
                try {
                    _stmt1.bindLong(1, queryArg);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "_id");
                    final int _columnIndexOfAttention = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "attention");
                    final int _columnIndexOfClassificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "classification_id");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "name");
                    final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "order_no");
                    final ArrayList<ClassificationGrade> _result = new ArrayList<>();
                    while (_stmt1.step()) {
                        // A new ClassificationGrade is created for each row, so no two list items
                        // share state.
                        ClassificationGrade _item = new ClassificationGrade();
                        if (_stmt1.isNull(_columnIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = (int) _stmt1.getLong(_columnIndexOfId);
                        }
                        if (_stmt1.isNull(_columnIndexOfAttention)) {
                            _item.attention = null;
                        } else {
                            _item.attention = _stmt1.getText(_columnIndexOfAttention);
                        }
                        if (_stmt1.isNull(_columnIndexOfClassificationId)) {
                            _item.classificationId = null;
                        } else {
                            _item.classificationId = (int) _stmt1.getLong(_columnIndexOfClassificationId);
                        }
                        if (_stmt1.isNull(_columnIndexOfName)) {
                            _item.name = null;
                        } else {
                            _item.name = _stmt1.getText(_columnIndexOfName);
                        }
                        if (_stmt1.isNull(_columnIndexOfOrder)) {
                            _item.order = null;
                        } else {
                            _item.order = (int) _stmt1.getLong(_columnIndexOfOrder);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            // Reached for any selector without a branch, including negative ones; the message
            // carries the selector's value.
            default:
                throw new IllegalArgumentException("ClassificationQuery " + selector);
        }
    }
}
