package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import kotlinx.serialization.Serializable

/**
 * Each row links an item to a property and either a predefined PropertyValue or free text in
 * Value. Deleting the referenced Property or PropertyValue removes the row through CASCADE; itemId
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
 * A null propertyValueId is not checked against PropertyValues, so rows can rely on value alone.
 */
data class ItemProperty (
    @SerialName("ItemId") var itemId : Int = 0,
    @ColumnInfo(index = true)
    @SerialName("PropertyId") var propertyId : Int = 0,
    @ColumnInfo(index = true)
    @SerialName("PropertyValueId") var propertyValueId : Int? = 0,
    @SerialName("Value") var value : String? = "",
) : BaseModel()
