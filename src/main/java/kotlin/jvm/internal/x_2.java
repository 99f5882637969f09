/*
 * Serializable mutable boolean box whose toString prints the current value.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public final class x_2 implements Serializable {
   public boolean s;

   @Override
   public final String toString() {
      return String.valueOf(s);
   }
}
