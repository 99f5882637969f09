/*
 * Suspension state for DismissClickListener.d, which takes only the continuation. Resuming saves
 * the value, sets the sign bit of label and re-enters d with this object.
 */
package app.settings;

import mh.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
   public DismissClickListener owner;
   public Object result;
   public int label;
   public final DismissClickListener this$0;

   public ProcessContinuation(DismissClickListener listener, ContinuationImpl completion) {
      super(completion);
      this.this$0 = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.d(this);
   }
}
