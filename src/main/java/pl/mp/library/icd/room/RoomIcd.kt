package pl.mp.library.icd.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the ICD tree (table icd of the downloaded database); root entries have parent_id 0.
 */
@Entity(tableName = "icd")
class RoomIcd(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int,
    @ColumnInfo(name = "parent_id")
    var parentId: Int,
    var code: String,
    var name: String,
    var orderNo: Int,
    var info: String,
    var include: String,
    var exclude: String,
)
