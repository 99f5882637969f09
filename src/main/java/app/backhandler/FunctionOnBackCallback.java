/*
 * Back handler that runs onBack when a back event completes; onBack is null until assigned and is
 * read without a check.
 */
package app.backhandler;

import backevents.BackEventHandler;

import handlers.HandlerInfo;

import kotlin.jvm.functions.Function0;

public final class FunctionOnBackCallback extends BackEventHandler {
   public Function0 onBack;

   public FunctionOnBackCallback(HandlerInfo key) {
      super(key);
   }

   @Override
   public final void onBackCompleted() {
      this.onBack.invoke();
   }
}
