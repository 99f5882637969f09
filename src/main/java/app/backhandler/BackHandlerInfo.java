/*
 * Key value that pairs an owner object with a composite key, with equality and hashing over both
 * fields, so two keys built from the same owner and key compare equal and hash alike.
 */
package app.backhandler;

import handlers.HandlerInfo;

public final class BackHandlerInfo extends HandlerInfo {
   public final Object owner;
   public final long compositeKey;

   public BackHandlerInfo(long compositeKey, Object owner) {
      this.owner = owner;
      this.compositeKey = compositeKey;
   }

   @Override
   public final boolean equals(Object other) {
      // Equal for the same instance, or for another BackHandlerInfo with an equal owner and the
      // same composite key; any other type, including null, is unequal. The owner is dereferenced
      // here, so it must not be null.
      boolean result;
      if (this != other) {
         label30: {
            if (other instanceof BackHandlerInfo) {
               BackHandlerInfo info = (BackHandlerInfo) other;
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
      // Folds the long key to an int by XOR of its high and low halves before mixing with the
      // owner hash; e.g. key 0x100000002 folds to 3.
      return ownerHash * 31 + (int)(key ^ key >>> 32);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BackHandlerInfo(owner=");
      builder.append(this.owner);
      builder.append(", compositeKey=");
      builder.append(this.compositeKey);
      builder.append(')');
      return builder.toString();
   }
}
