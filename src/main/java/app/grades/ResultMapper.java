package app.grades;

import androidx.room.p0_2;

import db.DbConnection;

import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import lists.CollectionUtils;

import models.ClassificationSummary;

import queries.ClassificationQuery;

import app.util.CommonUtils;

/**
 * Loads one record picked by key from the database, with kind choosing what: 0 a classification
 * summary, 1 its details, anything else one grade with its values.
 */
public final class ResultMapper implements Function1 {
  public final int kind;

  public final CursorMapper mapper;
  public final int key;

  public ResultMapper(CursorMapper mapper, int key, int kind) {
    this.kind = kind;
    this.mapper = mapper;
    this.key = key;
  }

  @Override
  public final Object invoke(Object obj) {
    int kind = this.kind;
    DbConnection connection = (DbConnection) obj;
    switch (kind) {
      case 0:
        // The getClass calls here and below throw NullPointerException early, so a null connection
        // or a null required column fails at once instead of leaving a half-filled summary.
        connection.getClass();
        ClassificationSummary summary = new ClassificationSummary();
        p0_2 database = this.mapper.database;
        int classificationKey = this.key;
        // Query kind 7 loads the classification itself; a missing row makes the dereferences below
        // throw.
        Classification classification = (Classification) CursorUtil.perform(database, true, false, new ClassificationQuery(classificationKey, 7));
        Integer id = classification.id;
        id.getClass();
        summary.id = id;
        String name = classification.name;
        name.getClass();
        summary.name = name;
        String attention = classification.attention;
        attention.getClass();
        summary.attention = attention;
        summary.histologicalType = classification.histologicalType;
        summary.gradesText = "";
        summary.gradeNames = new ArrayList();
        // Query kind 11 loads the grades; the first one gives firstGradeId, so an empty list fails
        // in CollectionUtils.first.
        List grades = (List) CursorUtil.perform(database, true, false, new ClassificationQuery(classificationKey, 11));
        Integer firstGradeId = ((ClassificationGrade) CollectionUtils.first(grades)).id;
        firstGradeId.getClass();
        summary.firstGradeId = firstGradeId;
        Iterator it = grades.iterator();
        while (it.hasNext()) {
          ClassificationGrade classificationGrade = (ClassificationGrade) it.next();
          summary.gradeCount++;
          String gradesText = summary.gradesText;
          gradesText.getClass();
          // Adds the separator only between names, so grades A and B yield "A, B" with no leading
          // comma.
          if (gradesText.length() > 0) {
            summary.gradesText = CommonUtils.concat(summary.gradesText, ", ");
          }
          summary.gradesText = CommonUtils.concat(summary.gradesText, classificationGrade.name);
          summary.gradeNames.add(classificationGrade.name);
        }
        return summary;
      case 1:
        connection.getClass();
        ClassificationSummary details = new ClassificationSummary();
        p0_2 detailsDatabase = this.mapper.database;
        int detailsKey = this.key;
        Classification detailsClassification = (Classification) CursorUtil.perform(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 7));
        // Query kind 5 may yield nothing; description is then left unset rather than failing.
        ClassificationInfo classificationInfo = (ClassificationInfo) CursorUtil.perform(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 5));
        details.id = detailsKey;
        details.notes = "";
        details.name = detailsClassification.name;
        details.attention = detailsClassification.attention;
        if (classificationInfo != null) {
          details.description = classificationInfo.description;
        }
        // Query kind 8 rows are joined with CRLF, so descriptions X and Y give "X\r\nY".
        Iterator infoIterator = ((List) CursorUtil.perform(detailsDatabase, true, false, new ClassificationQuery(detailsKey, 8))).iterator();
        while (infoIterator.hasNext()) {
          ClassificationInfo infoItem = (ClassificationInfo) infoIterator.next();
          String notes = details.notes;
          notes.getClass();
          if (notes.length() > 0) {
            details.notes = CommonUtils.concat(details.notes, "\r\n");
          }
          details.notes = CommonUtils.concat(details.notes, infoItem.description);
        }
        return details;
      default:
        connection.getClass();
        p0_2 gradeDatabase = this.mapper.database;
        ClassificationGrade classificationGrade = (ClassificationGrade) CursorUtil.perform(gradeDatabase, true, false, new ClassificationQuery(this.key, 9));
        // Query kind 9 loads the grade and kind 6 its values; both use the same key.
        classificationGrade.gradeValues = (List) CursorUtil.perform(gradeDatabase, true, false, new ClassificationQuery(this.key, 6));
        return classificationGrade;
    }
  }
}
