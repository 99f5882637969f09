/*
 * Reads one classification's stage table from tnm_grade_matrix. It selects the grade column plus a
 * prefix of GradeQuery.COLUMNS and copies each row by position into a String array, ordered by
 * _id.
 */
package rowqueries

import androidx.sqlite.SQLiteConnection
import app.grades.TnmDao
import gradequeries.GradeQuery

/**
 * The stage table of a classification: one String[] per tnm_grade_matrix row, the stage first,
 * then one cell per feature (maxGradeOrder of them, at most five); an empty cell (any value) is "".
 */
class GradeRowsQuery(
    val dao: TnmDao,
    val classificationId: Int,
    val maxGradeOrder: Int,
    val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // take keeps the first maxGradeOrder names, all of them when it is larger than the list,
        // and none at 0; a negative value throws. With 3, each array has 4 cells.
        val columns = GradeQuery.COLUMNS.take(maxGradeOrder)
        val statement = connection.prepare(
            "SELECT " + (listOf("grade") + columns).joinToString(", ") +
                " FROM tnm_grade_matrix WHERE classification_id = ? ORDER BY _id ASC"
        )
        try {
            statement.bindLong(1, classificationId.toLong())
            val rows = ArrayList<Array<String>>()
            while (statement.step()) {
                // Cell 0 is grade and cell i is the i-th selected column, because the SELECT list
                // is built in that order.
                rows.add(Array(columns.size + 1) { i -> if (statement.isNull(i)) "" else statement.getText(i) })
            }
            return rows
        } finally {
            statement.close()
        }
    }
}
