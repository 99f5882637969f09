/*
 * Suspension state for BillingFlags.a: invokeSuspend records the resumed value, sets the sign bit
 * of label and re-enters a with a null first argument and itself.
 */
package app.settings;

import mh.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final BillingFlags this$0;

   public DelegatingContinuation(BillingFlags flags, ContinuationImpl completion) {
      super(completion);
      this.this$0 = flags;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.a(null, this);
   }
}
