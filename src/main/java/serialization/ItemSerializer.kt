/*
 * Serializer for ItemData that hands every lookup, and the descriptor, to a lazily built
 * ValueProvider.
 */
package serialization

import reflection.KClassRef
import factories.ValueProvider
import strategy.ValueDecoder
import strategy.ValueEncoder
import descriptors.Descriptor
import pl.AbstractSerializer
import encoding.EncodeWriter
import model.ItemData
import codec.ValueReader

internal object ItemSerializer : AbstractSerializer() {

    /**
     * PUBLICATION mode lets racing threads each run the initializer, but all of them see a single
     * published value.
     */
    val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION, ValueProvider(10))
    override val baseClass: KClassRef<Any> get() = ItemData::class
    override fun findSerializer(reader: ValueReader, name: String): ValueDecoder = this.lazySerializer.value.find(reader, name)
    /**
     * Casting a value that is not ItemData throws ClassCastException.
     */
    override fun findEncoder(writer: EncodeWriter, value: Any): ValueEncoder = lazySerializer.value.encode(writer, value as ItemData)
    override val descriptor: Descriptor get() = lazySerializer.value.descriptor
}
