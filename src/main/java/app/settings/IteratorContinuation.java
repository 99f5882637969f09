/*
 * Suspension state for DismissClickListener.c, keeping an Iterator and the current BillingFlags
 * across the pause. Resuming stores the value, sets the sign bit of label and re-enters c with
 * null and itself.
 */
package app.settings;

import java.util.Iterator;

import mh.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
   public Iterator iterator;
   public BillingFlags state;
   public Object result;
   public int label;
   public final DismissClickListener this$0;

   public IteratorContinuation(DismissClickListener listener, ContinuationImpl completion) {
      super(completion);
      this.this$0 = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.c(null, this);
   }
}
