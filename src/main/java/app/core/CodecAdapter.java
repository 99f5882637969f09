/*
 * Serializer that turns a Record payload into a Codec stream and back. serialize casts the value
 * to Record and writes it into a new Codec; deserialize casts the stream to Codec and reads it.
 */
package app.core;

import elements.Descriptor;

import app.parser.Stream;

import payload.Payload2;
import payload.Record;

public final class CodecAdapter extends Serializer {
    public final Descriptor descriptor;
    public CodecAdapter(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Stream createSerializer() {
        return CodecHolder.instance;
    }

    @Override
    public final Stream serialize(Payload2 value) {
        // A non-null payload that is not a Record throws ClassCastException here.
        Record record = (Record) (Object) value;
        Codec codec = new Codec();
        codec.write(record);
        return codec;
    }

    @Override
    public final Object deserialize(Stream data) {
        Codec codec = (Codec) data;
        return codec.read();
    }
}
