package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so every model subclass must live in this package and module; serialization handles them
 * polymorphically.
 */
@Serializable
sealed class BaseModel {
    @SerialName("Id") open var id: Int = 0
    @SerialName("Deleted") open var deleted: Boolean = false

    // The table is named after the concrete model class.
    open fun getTableName(): String = this.javaClass.simpleName
}
