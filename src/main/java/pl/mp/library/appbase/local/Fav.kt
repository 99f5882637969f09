/*
 * Entity for the favs table, keyed by (id, type), that also supplies its own name and secondary
 * text to a simple list adapter. The secondaryText property is stored in the text column, and the
 * companion maps ids to type codes.
 */
package pl.mp.library.appbase.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter

@Entity(primaryKeys = ["id", "type"], tableName = "favs")
class Fav(
    var id: Int,
    var type: Int,
    var name: String,
    @ColumnInfo(name = "text")
    var secondaryText: String? = null,
    var created: Date = Date()
) : SimpleRecyclerViewAdapter.SimpleAdapterDataProvider {

    override fun enabled(): Boolean {
        return true
    }

    override fun getImage(): Int = 0

    override fun getText(): String = name

    /**
     * A null secondaryText is shown as an empty string.
     */
    override fun getSecondText(): String = secondaryText ?: ""

    companion object {
        const val BOOK = 5
        const val CALC = 6
        const val GUIDELINES = 8
        const val ICD10 = 4
        const val ICD9 = 3
        const val MEDS = 1
        const val PODCAST = 9
        const val SUBST = 2
        const val TNM = 7
        const val UNDEFINED = 0

        // Some ids belong to a grouped type; any other id is its own type
        fun getType(id: Int): Int {
            // For example, getType(74) gives 8, getType(31) gives 5, and getType(2) returns 2
            // unchanged.
            if (id == 74) {
                return GUIDELINES
            }
            if (listOf(16, 27, 31, 33, 34, 73).contains(id)) {
                return BOOK
            }
            return id
        }
    }
}
