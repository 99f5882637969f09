package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable

/**
 * Sealed, so every model subclass must live in this package and module; serialization handles them
 * polymorphically.
 */
@Serializable
sealed class BaseModel {
    open var Id: Int = 0
    open var Deleted: Boolean = false

    // The table is named after the concrete model class.
    open fun getTableName(): String = this.javaClass.simpleName
}
