package pl.mp.library.icd.room

import androidx.room.Entity
import androidx.room.Fts4

/**
 * Full-text index of the ICD codes and names (table icd_fts); its docid is the _id of the icd row.
 */
@Fts4
@Entity(tableName = "icd_fts")
class RoomIcdFTS(
    var code: String,
    var name: String,
)
