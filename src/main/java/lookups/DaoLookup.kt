/*
 * Loads an ICD node and one level of its children from the icd table. It uses two statements, each
 * closed in finally even when reading fails. The companion functions take the connection as an
 * argument and work without an instance; invoke combines them.
 */
package lookups

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.queries.DatabaseHolder
import app.database.queries.IcdEntry

/**
 * Reads one ICD entry by its _id together with its children, on a connection of the DAO's database
 * (kind 1). Id 0 is the top of the tree: an entry with no code whose children are the root rows.
 */
class DaoLookup(val dao: DatabaseHolder, val id: Int, val kind: Int) : (SQLiteConnection) -> IcdEntry? {

    override fun invoke(connection: SQLiteConnection): IcdEntry? {
        // Id 0 skips the row lookup and returns a blank entry holding the root rows. Any other id
        // without a matching row returns null before children are read.
        val entry = if (id == 0) IcdEntry() else entryById(connection, id) ?: return null
        entry.children = childrenOf(connection, id)
        return entry
    }

    companion object {
        fun entryById(connection: SQLiteConnection, id: Int): IcdEntry? {
            val stmt = connection.prepare("SELECT * FROM icd WHERE _id = ? LIMIT 1")
            try {
                stmt.bindLong(1, id.toLong())
                return if (stmt.step()) read(stmt) else null
            } finally {
                stmt.close()
            }
        }

        fun childrenOf(connection: SQLiteConnection, parentId: Int): MutableList<IcdEntry> {
            // Children are sorted by orderNo. With no children the list is empty, not null.
            val stmt = connection.prepare("SELECT * FROM icd WHERE parent_id = ? ORDER BY orderNo ASC")
            try {
                stmt.bindLong(1, parentId.toLong())
                val result = mutableListOf<IcdEntry>()
                while (stmt.step()) {
                    result.add(read(stmt))
                }
                return result
            } finally {
                stmt.close()
            }
        }

        private fun read(stmt: SQLiteStatement): IcdEntry {
            // Columns are looked up by name in the result, so SELECT * works whatever the table's
            // column order.
            val names = stmt.getColumnNames()
            val entry = IcdEntry()
            entry.id = stmt.getLong(names.indexOf("_id")).toInt()
            entry.parentId = stmt.getLong(names.indexOf("parent_id")).toInt()
            entry.code = stmt.getText(names.indexOf("code"))
            entry.name = stmt.getText(names.indexOf("name"))
            entry.orderNo = stmt.getLong(names.indexOf("orderNo")).toInt()
            entry.info = stmt.getText(names.indexOf("info"))
            entry.include = stmt.getText(names.indexOf("include"))
            entry.exclude = stmt.getText(names.indexOf("exclude"))
            return entry
        }
    }
}
