/*
 * Key for a predictive back handler that pairs an owner object with a composite key, with equality
 * and hashing over both fields. Being a separate type from BackHandlerInfo, it never compares
 * equal to a key of that class, even with the same fields.
 */
package app.backhandler;

import handlers.HandlerInfo;

public final class PredictiveBackHandlerInfo extends HandlerInfo {
   public final Object owner;
   public final long compositeKey;

   public PredictiveBackHandlerInfo(long compositeKey, Object owner) {
      this.owner = owner;
      this.compositeKey = compositeKey;
   }

   @Override
   public final boolean equals(Object other) {
      // Same-instance check first; otherwise equal only to another PredictiveBackHandlerInfo with
      // an equal owner and key. The owner is dereferenced, so it must not be null.
      boolean result;
      if (this != other) {
         label30: {
            if (other instanceof PredictiveBackHandlerInfo) {
               PredictiveBackHandlerInfo info = (PredictiveBackHandlerInfo) other;
               if (this.owner.equals(info.owner) && this.compositeKey == info.compositeKey) {
                  break label30;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      int ownerHash = this.owner.hashCode();
      long key = this.compositeKey;
      // Example: an owner hash of 5 and key 7 give 5 * 31 + (7 ^ 0) = 162.
      return ownerHash * 31 + (int)(key ^ key >>> 32);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PredictiveBackHandlerInfo(owner=");
      builder.append(this.owner);
      builder.append(", compositeKey=");
      builder.append(this.compositeKey);
      builder.append(')');
      return builder.toString();
   }
}
