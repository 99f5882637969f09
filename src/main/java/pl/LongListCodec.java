/*
 * Codec for long lists. Decoding reads each element into a LongListBuilder, and encoding writes a
 * LongArrayWrapper's values one field at a time. The shared INSTANCE uses Codecs.LONG as its
 * element codec.
 */
package pl;

import codec.ValueReader;
import codec.ValueWriter;

import serialization.ElementCodec;

public final class LongListCodec extends pl.ListCodecBase {
    public static final LongListCodec INSTANCE = new LongListCodec(Codecs.LONG);

    @Override // pl.ListCodecBase
    public final int elementCount(Object obj) {
        return ((primitives.LongArrayWrapper) obj).values.length;
    }

    @Override // pl.ListCodecBase
    public final void readElement(ValueReader valueReader, int i, Object builder) {
        LongListBuilder longListBuilder = (LongListBuilder) builder;
        // The long is read before ensureWritable runs and before the array is fetched, so the
        // write goes to whatever array is present after that call. Each element lands at index
        // size, which keeps elements in read order.
        long value = valueReader.readObjectField(this.field, i).readLong();
        ListBuilder.ensureWritable(longListBuilder);
        long[] values = longListBuilder.values;
        int index = longListBuilder.size;
        longListBuilder.size = index + 1;
        values[index] = value;
    }

    @Override // pl.ListCodecBase
    public final Object toBuilder(Object obj) {
        LongListBuilder longListBuilder = new LongListBuilder();
        long[] values = ((primitives.LongArrayWrapper) obj).values;
        longListBuilder.values = values;
        longListBuilder.size = values.length;
        // Gives at least 10 slots. Length 3 doubles to 6, which is below 10, so 10 are used, and
        // length 8 gives 16. With 10 or more, the wrapper's own array stays in place and the
        // builder writes into it.
        longListBuilder.ensureCapacity(10);
        return longListBuilder;
    }

    @Override // pl.ListCodecBase
    public final Object newEmpty() {
        return new primitives.LongArrayWrapper(new long[0]);
    }

    @Override // pl.ListCodecBase
    public final void writeElements(ValueWriter valueWriter, Object obj, int i) {
        long[] values = ((primitives.LongArrayWrapper) obj).values;
        // Writes only the first i values, each under its index as the field number.
        for (int index = 0; index < i; index++) {
            ((writer.StreamingValueWriter) valueWriter).writeObjectField(this.field, index).writeLong(values[index]);
        }
    }

    public LongListCodec(ElementCodec elementCodec) {
        super(elementCodec);
    }
}
