/*
 * Entity for the history table keyed by (id, type); created defaults to construction time, and the
 * type codes match Fav's values.
 */
package pl.mp.library.appbase.local

import androidx.room.Entity
import java.util.Date

@Entity(primaryKeys = ["id", "type"], tableName = "history")
class History(
    var id: Int,
    var type: Int,
    var name: String,
    var text: String?,
    var created: Date = Date()
) {
    companion object {
        const val BOOK = 5
        const val CALC = 6
        const val ICD10 = 4
        const val ICD9 = 3
        const val MEDS = 1
        const val SUBST = 2
    }
}
