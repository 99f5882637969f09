/*
 * Suspension state for DismissClickListener.e, carrying the current FlaggedResult and a source
 * listener. Resuming saves the value, sets the sign bit of label and re-enters e with null and
 * itself.
 */
package app.settings;

import mh.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
   public DismissClickListener source;
   public int label;
   public FlaggedResult current;
   public Object result;
   public final DismissClickListener this$0;

   public ValueContinuation(DismissClickListener listener, ContinuationImpl completion) {
      super(completion);
      this.this$0 = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.e(null, this);
   }
}
