/*
 * Lets a non-null serializer handle null: values go to the wrapped serializer and null ends the
 * encoder with finish(). Decoding uses the wrapped serializer only when isNullable() is true and
 * otherwise returns null. The descriptor wraps the inner one in NullableDescriptor.
 */
package pl

import ll.KSerializer
import nl.SerialDescriptor
import codec.TypeDescriptor
import codec.ValueBuilder

class NullableSerializer(private val serializer: KSerializer<Any>) : KSerializer<Any?> {

    override fun serialize(encoder: ValueBuilder, value: Any?) {
        if (value != null) {
            encoder.writeObjectValue(serializer = serializer, value = value)
        } else {
            encoder.finish()
        }
    }


    override fun deserialize(decoder: TypeDescriptor): Any? {
        if (decoder.isNullable()) {
            return decoder.asObject(serializer)
        }
        return null
    }


    override val descriptor: SerialDescriptor = NullableDescriptor(serializer.descriptor)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class check, so a subclass instance never equals this one.
        if (other == null || NullableSerializer::class.java != other::class.java) {
            return false
        }
        if (serializer != (other as NullableSerializer).serializer) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
