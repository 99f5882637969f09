/*
 * Holds a value for subclasses to turn into a ValueType; equals, hashCode and toString use only
 * that value.
 */
package app.core2

import context.TransformContext
import types.ValueType

abstract class Wrapper(open val value: Any?) {
    abstract fun transform(source: TransformContext): ValueType

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass passes this check, so wrappers of different kinds that hold equal values
        // are equal.
        if (other !is Wrapper) return false
        return value == other.value
    }

    final override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "$value"
}
