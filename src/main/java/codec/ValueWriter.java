/*
 * Declares writing one value at a metaIndex through a WriteStrategy, skipping a write, and a null
 * check on a structure.
 */
package codec;

import descriptors.StructureDescriptor;

import strategy.WriteStrategy;

public interface ValueWriter {
  void writeValue(StructureDescriptor output, int metaIndex, WriteStrategy context, Object value);

  void skipWriteValue(StructureDescriptor output);

  boolean isNullValue(StructureDescriptor input);
}
