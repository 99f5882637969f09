/*
 * Reads TNM grading data through Room on the one RoomDatabase given to the constructor.
 * getCalculator hands the classification id to a ResultMapper and runs it through
 * DBUtil.performBlocking. getGradeMatrix runs a caller-built raw query the same way and turns its
 * first row into a GradeMatrix through the static fromCursor. Both calls block their thread until
 * the database work is done. fromCursor keeps no state and reads only the statement's current row,
 * so the statement must already be stepped onto a row, which getGradeMatrix ensures before calling
 * it.
 */
package app.grades;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import scoring.Calculator;

/**
 * TNM data access (tnm_data database): the calculator summary of a classification and a raw query
 * mapped to one GradeMatrix row.
 */
public final class TnmDao {
  public final RoomDatabase database;

  public TnmDao(RoomDatabase database) {
    this.database = database;
  }

  /**
   * Summary of one classification for the calculator: name, histological type, its grade names and
   * the id of its first grade.
   */
  public final Calculator getCalculator(int id) {
    // The two true flags ask for a read-only connection inside a transaction; the untyped result
    // is then cast to Calculator.
    return (Calculator) DBUtil.performBlocking(database, true, true, new ResultMapper(this, id, 0));
  }

  /**
   * Runs a raw query against tnm_grade_matrix; the first row is mapped, no row gives null.
   */
  public final GradeMatrix getGradeMatrix(RoomRawQuery query) {
    // The SQL text is taken out before the lambda, so the connection block needs the query only
    // for its bindings.
    String sql = query.getSql();
    // Read-only and, unlike getCalculator, outside a transaction.
    return (GradeMatrix) DBUtil.performBlocking(database, true, false, connection -> {
      SQLiteStatement statement = connection.prepare(sql);
      try {
        // The query's binding function fills the placeholders before the first step; stepping
        // first would run the statement with its placeholders unbound, that is NULL.
        query.getBindingFunction().invoke(statement);
        // Only the first matching row is read, further rows are never stepped onto, and an empty
        // result returns null.
        if (statement.step()) {
          return fromCursor(statement);
        }
        return null;
      } finally {
        // Closing in finally releases the statement whether mapping returns or throws.
        statement.close();
      }
    });
  }

  /**
   * Maps the current row to a GradeMatrix; the caller must have stepped onto a row first.
   */
  public static GradeMatrix fromCursor(SQLiteStatement statement) {
    // Every column goes through the same two steps: a null flag set by a missing column or an SQL
    // NULL, then a value read only when that flag is clear. For example, a query selecting just
    // _id and grade yields a GradeMatrix with those two set and the other seven null.
    String comment;
    String fifthValue;
    String fourthValue;
    String grade;
    String mValue;
    String nValue;
    String tValue;
    boolean classificationIdNull;
    boolean commentNull;
    boolean fifthValueNull;
    boolean fourthValueNull;
    boolean gradeNull;
    boolean mValueNull;
    boolean nValueNull;
    boolean tValueNull;
    Integer id;
    int classificationIdValue;
    boolean idNull;
    Integer classificationId;
    // Uses the lenient lookup, which yields -1 for an absent column, so a query may select any
    // subset of these columns.
    int idColumn = SQLiteStatementUtil.getColumnIndex(statement, "_id");
    int classificationIdColumn = SQLiteStatementUtil.getColumnIndex(statement, "classification_id");
    int commentColumn = SQLiteStatementUtil.getColumnIndex(statement, "comment");
    int fifthValueColumn = SQLiteStatementUtil.getColumnIndex(statement, "fifth_value");
    int fourthValueColumn = SQLiteStatementUtil.getColumnIndex(statement, "fourth_value");
    int gradeColumn = SQLiteStatementUtil.getColumnIndex(statement, "grade");
    int mValueColumn = SQLiteStatementUtil.getColumnIndex(statement, "m_value");
    int nValueColumn = SQLiteStatementUtil.getColumnIndex(statement, "n_value");
    int tValueColumn = SQLiteStatementUtil.getColumnIndex(statement, "t_value");
    // An absent column is treated like a NULL, so the field ends up null instead of throwing.
    if (idColumn == -1) {
      idNull = true;
    } else {
      idNull = statement.isNull(idColumn);
    }
    if (idNull) {
      id = null;
    } else {
      // The long is narrowed to int, so an _id of 2147483648 would become -2147483648.
      id = Integer.valueOf((int) statement.getLong(idColumn));
    }
    // Zero here is only a placeholder; the null flag decides, so a missing id stays null and never
    // becomes 0.
    if (classificationIdColumn == -1 || statement.isNull(classificationIdColumn)) {
      classificationIdValue = 0;
      classificationIdNull = true;
    } else {
      // Narrows the stored long to int, so values past the int range wrap.
      classificationIdValue = (int) statement.getLong(classificationIdColumn);
      classificationIdNull = false;
    }
    if (classificationIdNull) {
      classificationId = null;
    } else {
      classificationId = Integer.valueOf(classificationIdValue);
    }
    if (commentColumn == -1) {
      commentNull = true;
    } else {
      commentNull = statement.isNull(commentColumn);
    }
    if (commentNull) {
      comment = null;
    } else {
      comment = statement.getText(commentColumn);
    }
    if (fifthValueColumn == -1) {
      fifthValueNull = true;
    } else {
      fifthValueNull = statement.isNull(fifthValueColumn);
    }
    if (fifthValueNull) {
      fifthValue = null;
    } else {
      fifthValue = statement.getText(fifthValueColumn);
    }
    if (fourthValueColumn == -1) {
      fourthValueNull = true;
    } else {
      fourthValueNull = statement.isNull(fourthValueColumn);
    }
    if (fourthValueNull) {
      fourthValue = null;
    } else {
      fourthValue = statement.getText(fourthValueColumn);
    }
    if (gradeColumn == -1) {
      gradeNull = true;
    } else {
      gradeNull = statement.isNull(gradeColumn);
    }
    if (gradeNull) {
      grade = null;
    } else {
      grade = statement.getText(gradeColumn);
    }
    if (mValueColumn == -1) {
      mValueNull = true;
    } else {
      mValueNull = statement.isNull(mValueColumn);
    }
    if (mValueNull) {
      mValue = null;
    } else {
      mValue = statement.getText(mValueColumn);
    }
    if (nValueColumn == -1) {
      nValueNull = true;
    } else {
      nValueNull = statement.isNull(nValueColumn);
    }
    if (nValueNull) {
      nValue = null;
    } else {
      nValue = statement.getText(nValueColumn);
    }
    if (tValueColumn == -1) {
      tValueNull = true;
    } else {
      tValueNull = statement.isNull(tValueColumn);
    }
    if (tValueNull) {
      tValue = null;
    } else {
      tValue = statement.getText(tValueColumn);
    }
    // Arguments are positional and seven of them are strings, so the order must match the
    // GradeMatrix constructor exactly; swapping two text columns would still compile and put each
    // value in the other field.
    return new GradeMatrix(id, classificationId, comment, fifthValue, fourthValue, grade, mValue, nValue, tValue);
  }
}
