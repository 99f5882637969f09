/*
 * A ResultState pairing a source object with a pk.Transform; EmitContinuation keeps one of these
 * as its pending value.
 */
package app.settings;

import pk.Transform;

public final class TransformedResult extends ResultState {
   public final Object source;
   public final Transform transform;

   public TransformedResult(Object source, Transform transform) {
      this.source = source;
      this.transform = transform;
   }
}
