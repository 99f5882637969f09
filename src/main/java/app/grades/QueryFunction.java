/*
 * Runs a database step over a DbConnection, and the constructor used picks the path. Kind 0
 * prepares sql, lets callback bind the statement, maps the first row through CursorMapper or
 * returns null when there is none, and closes the statement; kind 1 hands sql, callback and
 * connection to UpdateDao_Impl.runDeleteItems.
 */
package app.grades;

import androidx.room.x0_2;

import db.DbConnection;
import db.DbStatement;

import kotlin.jvm.functions.Function1;

import pl.mp.library.drugs.room.UpdateDao_Impl;

public final class QueryFunction implements Function1 {
  public final int kind;
  public final String sql;
  public final x0_2 callback;

  public QueryFunction(String sql, x0_2 callback, CursorMapper cursorMapper) {
    kind = 0;
    this.sql = sql;
    this.callback = callback;
  }

  public QueryFunction(String sql, x0_2 callback) {
    kind = 1;
    this.sql = sql;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object obj) {
    try {
      switch (this.kind) {
        case 0:
          DbConnection connection = (DbConnection) obj;
          connection.getClass();
          DbStatement statement = connection.prepare(this.sql);
          try {
            // Binding runs before step, so parameters are set when the first row is fetched.
            this.callback.a.invoke(statement);
            if (statement.step()) {
              return CursorMapper.fromCursor(statement);
            }
            return null;
          } finally {
            // The statement is closed on every exit, including a throw from binding or mapping.
            statement.close();
          }
        default:
          return UpdateDao_Impl.runDeleteItems(this.sql, this.callback, (DbConnection) obj);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
