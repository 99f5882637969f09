/*
 * Room entity for table ewus_response that can also be serialized with kotlinx.serialization. Each
 * row holds one eWUŚ check: the person's identifiers, the receipt type, the check and insurance
 * status codes and the check date. A null id lets Room assign the next key on insert.
 */
package app.norlavan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** One stored eWUŚ check, a row of ewus_response (EwusDb). */
@Serializable
@Entity(tableName = "ewus_response")
data class EwusEntry(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int?,
    val ident: String?,
    val name: String?,
    val surname: String?,
    val pesel: String?,
    val receipt_type: String?,
    val check_status: Int?,
    val ubezp_status: Int?,
    val check_date: Long?,
) {
    /**
     * Writes every field in declaration order as name=value, and null fields print as "null".
     */
    override fun toString(): String {
        return StringBuilder()
        .apply {
            append("EwusEntry(")
            append("id=$id, ")
            append("ident=$ident, ")
            append("name=$name, ")
            append("surname=$surname, ")
            append("pesel=$pesel, ")
            append("receipt_type=$receipt_type, ")
            append("check_status=$check_status, ")
            append("ubezp_status=$ubezp_status, ")
            append("check_date=$check_date")
            append(")")
        }.toString()
    }
}
