/*
 * Looks up the _id of the icd row whose code equals arg, then hands that id to DaoLookup on the
 * same connection and returns its result, or null when there is no id.
 */
package queries

import androidx.sqlite.SQLiteConnection
import app.database.queries.DatabaseHolder
import app.database.queries.IcdEntry
import lookups.DaoLookup

/**
 * Reads the ICD entry with the code [arg] and its children (kind 10), on a connection of the DAO's
 * database; null when no row has that code.
 */
class IcdDao(val kind: Int, val dao: DatabaseHolder, val arg: String) : (SQLiteConnection) -> IcdEntry? {

    override fun invoke(connection: SQLiteConnection): IcdEntry? {
        val stmt = connection.prepare("SELECT _id FROM icd WHERE code = ? LIMIT 1")
        val id = try {
            stmt.bindText(1, arg)
            // A NULL _id counts as no match. With LIMIT 1 and no ORDER BY, a duplicated code uses
            // whichever row SQLite returns first.
            if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0).toInt() else null
        } finally {
            stmt.close()
        }
        return id?.let { DaoLookup(dao, it, 1).invoke(connection) }
    }
}
