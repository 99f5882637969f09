/*
 * Declares the writing side of the codec: a header, typed write methods for each primitive and
 * String, object writing through a WriteStrategy, nested builders and sub-writers for structures,
 * and a finish call.
 */
package codec;

import descriptors.StructureDescriptor;

import modules.CodecModule;

import strategy.WriteStrategy;

public interface ValueBuilder {
  CodecModule getCodec();

  void writeHeader(StructureDescriptor output, int metaTypeId);

  ValueWriter openWriter(StructureDescriptor output);

  void writeObjectValue(WriteStrategy context, Object value);

  void finish();

  ValueBuilder beginNested(StructureDescriptor nestedOutput);

  void writeString(String value);

  void writeInt(int value);

  void writeDouble(double value);

  void writeLong(long value);

  void writeShort(short value);

  void writeChar(char value);

  void writeByte(byte value);

  void writeFloat(float value);

  void writeBoolean(boolean value);
}
