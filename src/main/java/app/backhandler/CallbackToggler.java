/*
 * Switches off a back handler's callbacks, with kind choosing how target is treated.
 */
package app.backhandler;

import app.activity.BackPressCallback;

import backevents.BackEventHandler;
import backevents.EventInput;

import effects.EffectScope;

public final class CallbackToggler {
   public final int kind;
   public final BackEventHandler target;

   public CallbackToggler(EffectScope scope, BackEventHandler target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void disableCallbacks() {
      // Kind 0 treats target as a FunctionOnBackCallback and disables both of its underlying
      // callbacks directly. Any other kind goes through PredictiveBackCallback.setEnabled, which
      // may first cancel a running back job.
      switch (this.kind) {
         case 0: {
            BackEventHandler callback = (FunctionOnBackCallback) this.target;
            ((BackPressCallback) callback.backCallback).setEnabled(false);
            ((EventInput) callback.eventCallback).setEnabled(false);
            return;
         }
         default:
            ((PredictiveBackCallback) this.target).setEnabled(false);
            return;
      }
   }
}
