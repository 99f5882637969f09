package pl.mp.library.drugs.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import kotlinx.serialization.Serializable

/**
 * Each row links an item to a property and either a predefined PropertyValue or free text in
 * Value. Deleting the referenced Property or PropertyValue removes the row through CASCADE; ItemId
 * has no foreign key, so nothing removes it with its item.
 */
@Serializable
@Entity(
    tableName = "ItemProperties",
    foreignKeys = [
        ForeignKey(
            entity = Property::class,
            parentColumns = arrayOf("ID"),
            childColumns = arrayOf("PropertyId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = PropertyValue::class,
            parentColumns = arrayOf("ID"),
            childColumns = arrayOf("PropertyValueId"),
            onUpdate = ForeignKey.NO_ACTION,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * A null PropertyValueId is not checked against PropertyValues, so rows can rely on Value alone.
 */
data class ItemProperty (
    var ItemId : Int = 0,
    @ColumnInfo(index = true)
    var PropertyId : Int = 0,
    @ColumnInfo(index = true)
    var PropertyValueId : Int? = 0,
    var Value : String? = "",
) : BaseModel()
