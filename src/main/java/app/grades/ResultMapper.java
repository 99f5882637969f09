/*
 * Loads classification data for one key and shapes it for display, with kind choosing the result:
 * 0 builds a Calculator summary with its grade list, 1 builds a Calculator holding description
 * text, and any other value returns a ClassificationGrade with its values attached. Every lookup
 * is a blocking DBUtil.performBlocking call on mapper's Room database with a numbered
 * ClassificationQuery; the connection argument is only checked for null.
 */
package app.grades;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import scoring.Calculator;

import queries.ClassificationQuery;

public final class ResultMapper implements Function1 {
  public final int kind;

  public final TnmDao mapper;
  /**
   * Classification or grade key passed to every query this mapper runs.
   */
  public final int key;

  public ResultMapper(TnmDao mapper, int key, int kind) {
    this.kind = kind;
    this.mapper = mapper;
    this.key = key;
  }

  @Override
  public final Object invoke(Object obj) {
    int kind = this.kind;
    SQLiteConnection connection = (SQLiteConnection) obj;
    switch (kind) {
      case 0:
        connection.getClass();
        Calculator summary = new Calculator();
        RoomDatabase database = this.mapper.database;
        int classificationKey = this.key;
        Classification classification = (Classification) DBUtil.performBlocking(database, true, false, new ClassificationQuery(classificationKey, 7));
        Integer id = classification.id;
        // Id, name and attention must be non-null here, or the getClass calls throw
        // NullPointerException; histologicalType is copied without a check.
        id.getClass();
        summary.id = id;
        String name = classification.name;
        name.getClass();
        summary.name = name;
        String attention = classification.attention;
        attention.getClass();
        summary.remarks = attention;
        summary.histologicalType = classification.histologicalType;
        summary.grades = "";
        summary.labels = new ArrayList();
        List grades = (List) DBUtil.performBlocking(database, true, false, new ClassificationQuery(classificationKey, 11));
        // first throws NoSuchElementException when the classification has no grades, so at least
        // one grade is required.
        Integer firstGradeId = ((ClassificationGrade) CollectionsKt.first(grades)).id;
        firstGradeId.getClass();
        summary.firstGradeOrder = firstGradeId;
        Iterator it = grades.iterator();
        while (it.hasNext()) {
          ClassificationGrade classificationGrade = (ClassificationGrade) it.next();
          // Both counters grow by one per grade, so three grades add 3 to whatever values
          // Calculator starts them at.
          summary.stepCount++;
          summary.maxGradeOrder++;
          String gradesText = summary.grades;
          gradesText.getClass();
          // The separator goes only between names, so grades G1, G2 and G3 build "G1, G2, G3".
          if (gradesText.length() > 0) {
            summary.grades = summary.grades + ", ";
          }
          summary.grades = summary.grades + classificationGrade.name;
          summary.labels.add(classificationGrade.name);
        }
        return summary;
      case 1:
        connection.getClass();
        Calculator details = new Calculator();
        RoomDatabase detailsDatabase = this.mapper.database;
        int detailsKey = this.key;
        Classification detailsClassification = (Classification) DBUtil.performBlocking(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 7));
        ClassificationInfo classificationInfo = (ClassificationInfo) DBUtil.performBlocking(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 5));
        // The key itself is stored as id here, not the loaded classification's id.
        details.id = detailsKey;
        details.text = "";
        details.name = detailsClassification.name;
        details.remarks = detailsClassification.attention;
        // A missing info row leaves heading at its Calculator default.
        if (classificationInfo != null) {
          details.heading = classificationInfo.description;
        }
        Iterator infoIterator = ((List) DBUtil.performBlocking(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 8))).iterator();
        while (infoIterator.hasNext()) {
          ClassificationInfo infoItem = (ClassificationInfo) infoIterator.next();
          String notes = details.text;
          notes.getClass();
          if (notes.length() > 0) {
            // Descriptions are joined with CRLF line breaks placed only between entries, so an
            // empty list leaves text empty.
            details.text = details.text + "\r\n";
          }
          details.text = details.text + infoItem.description;
        }
        return details;
      default:
        connection.getClass();
        RoomDatabase gradeDatabase = this.mapper.database;
        ClassificationGrade classificationGrade = (ClassificationGrade) DBUtil.performBlocking(gradeDatabase, true, false, new ClassificationQuery(this.key, 9));
        // Values come from a separate query on the same key; a null grade from the first query
        // makes this assignment throw.
        classificationGrade.gradeValues = (List) DBUtil.performBlocking(gradeDatabase, true, false, new ClassificationQuery(this.key, 6));
        return classificationGrade;
    }
  }
}
