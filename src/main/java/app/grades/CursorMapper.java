package app.grades;

import androidx.room.p0_2;

import db.DbStatement;

import dbutil.CursorUtil;

public final class CursorMapper {
  public final p0_2 database;

  public CursorMapper(p0_2 database) {
    this.database = database;
  }

  /**
   * Maps the current row to a GradeMatrix; the caller must have stepped onto a row first.
   */
  public static GradeMatrix fromCursor(DbStatement statement) {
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
    int idColumn = CursorUtil.getColumnIndex(statement, "_id");
    int classificationIdColumn = CursorUtil.getColumnIndex(statement, "classification_id");
    int commentColumn = CursorUtil.getColumnIndex(statement, "comment");
    int fifthValueColumn = CursorUtil.getColumnIndex(statement, "fifth_value");
    int fourthValueColumn = CursorUtil.getColumnIndex(statement, "fourth_value");
    int gradeColumn = CursorUtil.getColumnIndex(statement, "grade");
    int mValueColumn = CursorUtil.getColumnIndex(statement, "m_value");
    int nValueColumn = CursorUtil.getColumnIndex(statement, "n_value");
    int tValueColumn = CursorUtil.getColumnIndex(statement, "t_value");
    // An absent column is treated like a NULL, so the field ends up null instead of throwing.
    if (idColumn == -1) {
      idNull = true;
    } else {
      idNull = statement.isNull(idColumn);
    }
    if (idNull) {
      id = null;
    } else {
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
    return new GradeMatrix(id, classificationId, comment, fifthValue, fourthValue, grade, mValue, nValue, tValue);
  }
}
