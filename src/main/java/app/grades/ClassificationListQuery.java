/*
 * Reads every row of tnm_classification through a Room SQLiteConnection and maps each row to a
 * Classification. As a Function1, it runs as a callback that receives the open connection, and it
 * returns the rows as an untyped ArrayList. Column indexes are looked up once by name. Each row is
 * then stepped through, and every column is tested for NULL before it is read. The statement is
 * closed at the end whatever happens.
 */
package app.grades;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * All TNM classifications, groups and members alike, as the start screen lists them.
 */
public final class ClassificationListQuery implements Function1 {
  public final int kind;

  public ClassificationListQuery(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj) {
      SQLiteConnection connection = (SQLiteConnection) obj;
      // Throws NullPointerException straight away if the connection passed in is null.
      connection.getClass();
      // Rows come back in order_no order, and the list keeps that order.
      SQLiteStatement statement = connection.prepare("SELECT * FROM tnm_classification ORDER BY order_no ASC");
      try {
        // Throws if a column is missing, so a schema change fails here instead of silently
        // giving nulls.
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
        int attentionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attention");
        int groupIdxColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_idx");
        int histologicalTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "histological_type");
        int identColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ident");
        int isGroupColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_group");
        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
        int orderNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order_no");
        // A raw ArrayList, matching the Object return type of invoke.
        ArrayList classifications = new ArrayList();
        // step returns false after the last row, so an empty table gives an empty list.
        while (statement.step()) {
          Integer id;
          String attention;
          Integer groupIdx;
          String histologicalType;
          String ident;
          Integer isGroupValue;
          Boolean isGroup;
          String name;
          Integer orderNo;
          // Checked first because getLong on a NULL column returns 0, which could not be told
          // apart from a stored 0.
          if (statement.isNull(idColumn)) {
            id = null;
          } else {
            // Reads ids as long and narrows to int; values outside the int range wrap.
            id = Integer.valueOf((int) statement.getLong(idColumn));
          }
          if (statement.isNull(attentionColumn)) {
            attention = null;
          } else {
            attention = statement.getText(attentionColumn);
          }
          if (statement.isNull(groupIdxColumn)) {
            groupIdx = null;
          } else {
            groupIdx = Integer.valueOf((int) statement.getLong(groupIdxColumn));
          }
          if (statement.isNull(histologicalTypeColumn)) {
            histologicalType = null;
          } else {
            histologicalType = statement.getText(histologicalTypeColumn);
          }
          if (statement.isNull(identColumn)) {
            ident = null;
          } else {
            ident = statement.getText(identColumn);
          }
          if (statement.isNull(isGroupColumn)) {
            isGroupValue = null;
          } else {
            // is_group is read as an Integer first, so a NULL can pass through to the Boolean step
            // below.
            isGroupValue = Integer.valueOf((int) statement.getLong(isGroupColumn));
          }
          // A stored 0 maps to false and any other number to true, while NULL stays null
          // instead of false.
          if (isGroupValue != null) {
            isGroup = Boolean.valueOf(isGroupValue.intValue() != 0);
          } else {
            isGroup = null;
          }
          if (statement.isNull(nameColumn)) {
            name = null;
          } else {
            name = statement.getText(nameColumn);
          }
          if (statement.isNull(orderNoColumn)) {
            orderNo = null;
          } else {
            // order_no is read like the ids, so it is narrowed to int as well.
            orderNo = Integer.valueOf((int) statement.getLong(orderNoColumn));
          }
          // Passes isGroup, the Boolean, not the raw isGroupValue.
          classifications.add(new Classification(id, attention, groupIdx, histologicalType, ident, isGroup, name, orderNo));
        }
        return classifications;
      } finally {
        // Closes the statement even when reading a row throws.
        statement.close();
      }
  }
}
