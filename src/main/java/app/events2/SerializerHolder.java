/*
 * Hands out the shared ValueSerializer instance as a Serializer.
 */
package app.events2;

import serial.Serializer;

public final class SerializerHolder {
   public final Serializer serializer() {
      return ValueSerializer.INSTANCE;
   }
}
