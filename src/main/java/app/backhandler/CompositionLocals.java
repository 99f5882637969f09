/*
 * Holds a composition local key whose default value is produced by the factory created in the
 * static block.
 */
package app.backhandler;

import runtime.CompositionLocalKey;

public abstract class CompositionLocals {
   public static final CompositionLocalKey DispatcherLocal;

   static {
      androidx.room.i_2 defaultFactory = new androidx.room.i_2(22);
      DispatcherLocal = new CompositionLocalKey(defaultFactory);
   }
}
