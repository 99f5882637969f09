/*
 * Composable lambda that forwards flag and target to one of three composables chosen by kind. Kind
 * 0 goes to NetworkUtils.backHandler with target as the back action, kind 1 goes to r0_2.c with
 * target as content, and any other kind goes to ToggleComposables.toggle. Each call passes
 * updateChangedFlags(1) as its changed value, setting the low bit that callees read as the force
 * flag.
 */
package app.backhandler;

import androidx.room.r0_2;

import base.FunctionBase;
import base.Unit2;

import functions.Function2;

import kotlin.jvm.functions.Function0;

import model.ToggleTarget;

import runtime.Composer;
import runtime.ComposerKt;

import toggles.ToggleComposables;

import app.book.NetworkUtils;

public final class DispatchLambda2 implements Function2 {
   public final int kind;
   public final Object target;
   public final boolean flag;

   /**
    * Always sets kind 2, so invoke takes the ToggleComposables path.
    */
   public DispatchLambda2(ToggleTarget target, boolean flag, int flags) {
      this.kind = 2;
      this.target = target;
      this.flag = flag;
   }

   /**
    * Sets kind explicitly; 0 and 1 select the back-handler and content paths.
    */
   public DispatchLambda2(boolean flag, FunctionBase target, int flags, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch (this.kind) {
         case 0: {
            Function0 onBack = (Function0) this.target;
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            int changed = ComposerKt.updateChangedFlags(1);
            NetworkUtils.backHandler(this.flag, onBack, composer, changed);
            break;
         }
         case 1: {
            Function2 content = (Function2) this.target;
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            int changed = ComposerKt.updateChangedFlags(1);
            r0_2.c(this.flag, content, composer, changed);
            break;
         }
         default: {
            ToggleTarget toggleTarget = (ToggleTarget) this.target;
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            int changed = ComposerKt.updateChangedFlags(1);
            ToggleComposables.toggle(toggleTarget, this.flag, composer, changed);
            break;
         }
      }

      return Unit2.INSTANCE;
   }
}
