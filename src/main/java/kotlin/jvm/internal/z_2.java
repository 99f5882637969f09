/*
 * Serializable mutable int box whose toString prints the current value.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public final class z_2 implements Serializable {
   public int s;

   @Override
   public final String toString() {
      return String.valueOf(s);
   }
}
