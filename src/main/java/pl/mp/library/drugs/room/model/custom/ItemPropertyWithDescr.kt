/*
 * Bundles one item property with the property and value lists that describe it, defaulting to an
 * empty property with no descriptions.
 */
package pl.mp.library.drugs.room.model.custom

import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue

data class ItemPropertyWithDescr(
    var itemProperty: ItemProperty = ItemProperty(0, 0, null, null),
    var properties: List<Property> = emptyList(),
    var propertyValues: List<PropertyValue> = emptyList()
)
