/*
 * Composable content lambdas for a history screen; each reads the state held in items and picks
 * its body by kind. Kind 0 draws a selection list inside the scaffold padding and also shows an
 * empty-state message when the list is empty. Kind 1 builds a component through
 * FontFamilyFactory.build whose callback is a StateUpdater over items. Any other kind shows a
 * "Logged in as" text built from items as a string. Each body skips to the group end when
 * shouldExecute declines to run it.
 */
package app.pin;

import base.Unit2;

import callbacks.StateUpdater;

import fonts.FontFamilyFactory;

import functions.ComposableFunction3;

import java.util.List;

import kotlin.jvm.functions.Function1;

import layout.ColumnContentScope;
import layout.PaddingModifiers;
import layout.Paddings;

import lazy.LazyItemScope;

import app.callbacks.TextFieldKt;
import app.callbacks.Typography;
import material.TypographyLocals;

import modifier.ModifierCompanion;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.EmptyStateInfoKt;
import pl.mp.library.ewus.ui.EwusHistoryActivity;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ValueState;

import strings.Strings;

public final class HistoryComposables implements ComposableFunction3 {
   public final int kind;
   /**
    * State read by every kind: kind 0 expects a List, the default kind expects a String, and kind
    * 1 only hands it to the StateUpdater.
    */
   public final ValueState items;

   public HistoryComposables(ValueState items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      int kind = this.kind;
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      Unit2 unit = Unit2.INSTANCE;
      ValueState items = this.items;
      switch (kind) {
         case 0: {
            Paddings padding = (Paddings) arg1;
            Composer composer = (Composer) arg2;
            int changed = (Integer) arg3;
            int activityFlag = EwusHistoryActivity.ZERO;
            // When the caller supplied no bits for the padding (bits 1 and 2 are zero), the
            // composer is asked whether padding changed, and 4 (changed) or 2 (same) is merged in.
            if ((changed & 6) == 0) {
               changed |= ((ComposerImpl) composer).changed(padding) ? 4 : 2;
            }
            // shouldRender is false only when the masked bits are exactly 18; e.g. changed 18
            // gives false, while 19 (force bit set) or 20 (padding changed) gives true.
            boolean shouldRender = (changed & 0x13) != 18;
            int forceFlag = 1 & changed;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               EwusComposables.SelectionList(PaddingModifiers.padding(modifier, padding), (List) items.getValue(), impl, 0);
               // The empty-state branch and the non-empty branch each get their own replace group,
               // so both outcomes keep a matching group structure.
               if (((List) items.getValue()).isEmpty()) {
                  impl.startReplaceGroup(-2016247940);
                  EmptyStateInfoKt.EmptyState_yrwZFoE("Brak wpisów w historii", null, R.drawable.ic_info_outline_black_24dp, null, 0L, impl, 6, 26);
                  impl.endGroup(false);
               } else {
                  impl.startReplaceGroup(-2016034598);
                  impl.endGroup(false);
               }
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            ColumnContentScope scope = (ColumnContentScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = (Integer) arg3;
            // Mask 0x11 keeps the force bit and the 16 bit; e.g. changed 16 gives false and 17
            // gives true.
            boolean shouldRender = (changed & 0x11) != 16;
            int forceFlag = changed & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               // The StateUpdater is remembered and rebuilt only when items changes or nothing is
               // stored yet, so recompositions reuse the same callback.
               boolean itemsChanged = impl.changed(items);
               Object callback = impl.rememberedValue();
               if (itemsChanged || callback == ComposerEmpty.EMPTY) {
                  callback = new StateUpdater(items, 0);
                  impl.updateRememberedValue(callback);
               }
               FontFamilyFactory.build(null, null, null, null, null, null, false, null, (Function1) callback, impl, 0, 511);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            LazyItemScope itemScope = (LazyItemScope) arg1;
            Composer composer = (Composer) arg2;
            int changed = (Integer) arg3;
            boolean shouldRender = (changed & 0x11) != 16;
            int forceFlag = changed & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               // The text style is taken from the typography provided through the composition
               // local in scope.
               TextFieldKt.text(Strings.concat("Logged in as: ", (String) items.getValue()), PaddingModifiers.paddingAll(modifier, 16), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) impl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).textStyle, impl, 48, 0, 131068);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
