/*
 * Composable lambda that re-invokes one of two composables with the stored flag and content. Kind
 * 0 calls DatabaseBuilderProvider.provide, and any other kind calls CardDefaults.card. The
 * incoming changed value is ignored; flags | 1 is passed to updateChangedFlags instead, e.g.
 * stored flags 6 become 7.
 */
package app.backhandler;

import base.Unit2;

import cards.CardDefaults;

import functions.Function2;

import providers.DatabaseBuilderProvider;

import runtime.Composer;
import runtime.ComposerKt;

public final class UpdateLambda implements Function2 {
   public final int kind;
   public final boolean flag;
   public final Function2 content;
   public final int flags;

   public UpdateLambda(boolean flag, Function2 content, int flags, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      int kind = this.kind;
      Composer composer = (Composer) arg1;
      ((Integer) arg2).intValue();
      switch (kind) {
         case 0: {
            int changed = ComposerKt.updateChangedFlags(this.flags | 1);
            DatabaseBuilderProvider.provide(this.flag, this.content, composer, changed);
            break;
         }
         default: {
            int changed = ComposerKt.updateChangedFlags(this.flags | 1);
            CardDefaults.card(this.flag, this.content, composer, changed);
            break;
         }
      }

      return Unit2.INSTANCE;
   }
}
