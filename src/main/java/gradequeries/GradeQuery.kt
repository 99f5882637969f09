/*
 * Builds the query text and its bindings afresh on each call, then returns whatever
 * TnmDao.getGradeMatrix gives for that raw query.
 */
package gradequeries

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.grades.GradeMatrix
import app.grades.TnmDao

/**
 * Stage lookup: the first tnm_grade_matrix row of the classification whose cells all accept the
 * chosen values. The chosen values come in feature order (T, N, M, then the fourth and fifth
 * feature); a cell holds the values it accepts as "|T1|T2|", and an empty cell accepts any.
 */
class GradeQuery(
    val dao: TnmDao,
    val classificationId: Int,
    val values: List<String>,
    val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = StringBuilder("SELECT * FROM tnm_grade_matrix WHERE classification_id = ?")
        values.forEachIndexed { i, _ ->
            val column = COLUMNS[i]
            // With values ["T2", "N0"], two clauses are added. A t_value cell "|T1|T2|" contains
            // "|T2|" and matches, while "|T2a|" does not. Values map to COLUMNS by index, so a
            // sixth value throws IndexOutOfBoundsException.
            sql.append(" AND (IFNULL($column, '') = '' OR instr($column, '|' || ? || '|') > 0)")
        }
        sql.append(" ORDER BY _id ASC LIMIT 1")
        val query = RoomRawQuery(sql.toString()) { statement ->
            statement.bindLong(1, classificationId.toLong())
            // Placeholder 1 holds the classification id, so value i binds at i + 2, in the same
            // order as the clauses.
            values.forEachIndexed { i, value -> statement.bindText(i + 2, value) }
        }
        return dao.getGradeMatrix(query)
    }

    companion object {
        /** Value columns of tnm_grade_matrix in feature order. */
        val COLUMNS = listOf("t_value", "n_value", "m_value", "fourth_value", "fifth_value")
    }
}
