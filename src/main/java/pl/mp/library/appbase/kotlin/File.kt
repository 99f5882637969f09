package pl.mp.library.appbase.kotlin

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Image file data stored under its URL
 */
@Serializable
@Entity(tableName = "files")
class File(@PrimaryKey @SerialName("image_url") var url: String, @Transient var data: ByteArray? = null)
