/*
 * Suspension state for DismissClickListener.f, holding a context and a payload across the pause.
 * Resuming stores the value, sets the sign bit of label and calls f with null and itself.
 */
package app.settings;

import mh.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public Object ctx;
   public int label;
   public Object payload;
   public Object result;
   public final DismissClickListener this$0;

   public PairContinuation(DismissClickListener listener, ContinuationImpl async) {
      super(async);
      this.this$0 = listener;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.f(null, this);
   }
}
