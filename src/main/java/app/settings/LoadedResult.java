/*
 * A Result carrying only a Payload, with no pricing flag.
 */
package app.settings;

import rk.Payload;

public final class LoadedResult extends Result {
   public final Payload data;

   public LoadedResult(Payload data) {
      this.data = data;
   }
}
