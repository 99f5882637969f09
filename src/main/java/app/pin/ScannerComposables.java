/*
 * Nested composable content for a scanner screen, with kind choosing the level. Kind 0 wraps kind
 * 1 in ThemeWrapper, kind 1 places kind 2 in a Scaffold given Shapes.FULL_SIZE, and kind 2 shows
 * EwusComposables.CameraPermissionRequest with a result callback bound to the activity. Each level
 * builds the next through rememberLambda under a fixed key. Each level skips to its group end when
 * shouldExecute declines to run it.
 */
package app.pin;

import app.element.ActionDispatcher;

import base.Unit2;

import functions.Function2;

import kotlin.jvm.functions.Function1;

import lambdas.ComposableFactory;

import layout.Shapes;

import app.callbacks.Scaffold;
import material.ThemeWrapper;

import pl.mp.library.ewus.ui.ScannerActivity;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

public final class ScannerComposables implements Function2 {
   public final int kind;
   public final ScannerActivity activity;

   public ScannerComposables(ScannerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      int kind = this.kind;
      Unit2 unit = Unit2.INSTANCE;
      ScannerActivity activity = this.activity;
      switch (kind) {
         case 0: {
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            int activityFlag = ScannerActivity.ZERO;
            // Example: changed 2 gives false, so skipping is allowed; changed 3 or 0 gives true.
            boolean shouldRender = (changed & 3) != 2;
            int forceFlag = changed & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               // The kind 1 lambda becomes the wrapper's content; the three leading slots are left
               // null.
               ThemeWrapper.wrap(null, null, null, ComposableFactory.rememberLambda(1940730814, new ScannerComposables(activity, 1), impl), impl, 3072, 7);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            int activityFlag = ScannerActivity.ZERO;
            boolean shouldRender = (changed & 3) != 2;
            int forceFlag = 1 & changed;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               // The kind 2 lambda becomes the scaffold's content.
               Scaffold.render(Shapes.FULL_SIZE, null, 0L, 0L, 0.0F, 0.0F, ComposableFactory.rememberLambda(-462512615, new ScannerComposables(activity, 2), impl), impl, 12582918, 126);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            int activityFlag = ScannerActivity.ZERO;
            boolean shouldRender = (changed & 3) != 2;
            int forceFlag = 1 & changed;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.shouldExecute(forceFlag, shouldRender)) {
               // changedInstance compares the activity by identity, so the ActionDispatcher is
               // rebuilt only on first composition or for a different activity instance.
               boolean activityChanged = impl.changedInstance(activity);
               Object onResult = impl.rememberedValue();
               if (activityChanged || onResult == ComposerEmpty.EMPTY) {
                  onResult = new ActionDispatcher(12, activity);
                  impl.updateRememberedValue(onResult);
               }
               // Receives the remembered callback, so its identity stays stable across
               // recompositions with the same activity.
               EwusComposables.CameraPermissionRequest((Function1) onResult, impl, 0);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
