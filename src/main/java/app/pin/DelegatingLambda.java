/*
 * Function2 whose body is chosen by kind. Kinds 0 and 1 render
 * EwusComposables.CameraPermissionRequest or RetryContent with the stored function, passing
 * updateChangedFlags(1) as changed. Any other kind calls the function with the first argument and
 * ignores the second.
 */
package app.pin;

import base.Unit2;

import functions.Function2;

import kotlin.jvm.functions.Function1;

import runtime.Composer;
import runtime.ComposerKt;

public final class DelegatingLambda implements Function2 {
   public final int kind;
   public final Function1 function;

   public DelegatingLambda(Function1 function) {
      // This constructor always makes the kind that forwards arg1 to the function.
      this.kind = 2;
      this.function = function;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            int flags = ComposerKt.updateChangedFlags(1);
            EwusComposables.CameraPermissionRequest(this.function, composer, flags);
            break;
         }
         case 1: {
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            int flags = ComposerKt.updateChangedFlags(1);
            EwusComposables.RetryContent(this.function, composer, flags);
            break;
         }
         default:
            // The function's result is discarded; invoke returns Unit for every kind.
            this.function.invoke(arg1);
            break;
      }

      return Unit2.INSTANCE;
   }

   public DelegatingLambda(int arity, int kind, Function1 function) {
      this.kind = kind;
      this.function = function;
   }
}
