/*
 * Declares how a decoded value is read: typed accessors, object decoding through a ReadStrategy, a
 * presence check, and StructureDescriptor-based sizing, nested reading and option changes.
 */
package codec;

import descriptors.StructureDescriptor;

import strategy.ReadStrategy;

public interface TypeDescriptor {
  int sizeOf(StructureDescriptor output);

  Object asObject(ReadStrategy context);

  String asString();

  long asLong();

  float asFloat();

  boolean asBoolean();

  int asInt();

  char asChar();

  short asShort();

  byte asByte();

  double asDouble();

  boolean isPresent();

  ValueReader openReader(StructureDescriptor input);

  TypeDescriptor withOptions(StructureDescriptor input);
}
