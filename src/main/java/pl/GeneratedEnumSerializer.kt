/*
 * Describes an enum for serialization: the kind is always EnumKind, and the per-element
 * descriptors are built through a Loader only when getElementDescriptor first reads them. Equality
 * and hashing depend on the serial name and the element names, not on the element descriptors.
 */
package pl

import bm.EnumElementDescriptors
import com.google.android.gms.internal.measurement.a4_2
import e5.ElementNamesIterator
import gh.Loader
import hh.CollectionUtils
import hh.DescriptorIterable
import nl.EnumKind
import nl.SerialDescriptor

class GeneratedEnumSerializer(name: String, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(name, null, elementsCount) {
    override val kind: a4_2 = EnumKind

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return childDescriptors.value[index]

    }


    // element descriptors are built on first access
    private val childDescriptors = Loader(EnumElementDescriptors(elementsCount, name, this))

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SerialDescriptor) {
            return false
        }
        // Any SerialDescriptor of EnumKind with the same serial name and element names counts as
        // equal, not just an instance of this class.
        return other.kind === EnumKind && serialName == other.serialName && cachedElementNames(this) == cachedElementNames(other)
    }

    override fun hashCode(): Int {
        var namesHash = 1
        for (elementName in ElementNamesIterator(this)) {
            namesHash = namesHash * 31 + (elementName?.hashCode() ?: 0)
        }
        return serialName.hashCode() * 31 + namesHash
    }

    override fun toString(): String = CollectionUtils.joinToString(
        DescriptorIterable(3, this), ", ", "$serialName(", ")", null, 56
    )
}
