/*
 * Serializable mutable float box whose toString prints the current value.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public final class y_2 implements Serializable {
   public float s;

   @Override
   public final String toString() {
      return String.valueOf(s);
   }
}
