/*
 * A Result holding a Payload plus a pricingSource flag; LoadedResult carries the Payload without
 * the flag.
 */
package app.settings;

import rk.Payload;

public final class FlaggedResult extends Result {
   public final Payload data;
   public final boolean pricingSource;

   public FlaggedResult(Payload data, boolean pricingSource) {
      this.data = data;
      this.pricingSource = pricingSource;
   }
}
