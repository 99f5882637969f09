/*
 * Declares reads of typed values from a structure, each addressed by a descriptor plus a
 * metaIndex, along with size reads, skipping, object reads through a ReadStrategy, and access to
 * the CodecModule.
 */
package codec;

import descriptors.StructureDescriptor;

import modules.CodecModule;

import pl.ElementDescriptor;

import strategy.ReadStrategy;

public interface ValueReader {
  CodecModule getMetadata();

  String readString(StructureDescriptor input, int metaIndex);

  int readInt(StructureDescriptor input, int metaIndex);

  double readDouble(StructureDescriptor input, int metaIndex);

  long readLong(StructureDescriptor input, int metaIndex);

  /**
   * Float, byte, short and char reads, and readObjectField, take an ElementDescriptor rather than
   * a StructureDescriptor.
   */
  float readFloat(ElementDescriptor input, int metaIndex);

  boolean readBoolean(StructureDescriptor input, int metaIndex);

  byte readByte(ElementDescriptor input, int metaIndex);

  short readShort(ElementDescriptor input, int metaIndex);

  char readChar(ElementDescriptor input, int metaIndex);

  int readSize(StructureDescriptor input);

  void skipValue(StructureDescriptor input);

  Object readValue(StructureDescriptor input, int metaIndex, ReadStrategy context, Object value);

  Object readObjectValue(StructureDescriptor input, int metaIndex, ReadStrategy context, Object target);

  TypeDescriptor readObjectField(ElementDescriptor input, int metaIndex);
}
