package pl.mp.library.appbase.kotlin

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Downloaded banner image bytes, one row per image url (table `files`).
 */
@Entity(tableName = "files")
class File(
    @PrimaryKey var url: String,
    var data: ByteArray?,
)
