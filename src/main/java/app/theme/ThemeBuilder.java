/*
 * Builds text styles and a two-button themed dialog on a composer. Three helpers each combine
 * several FontSpecs entries, each paired with a d0_2 weight through u_2.a, into a family via
 * g_2.b. buildTypography then uses two of these families to make four n0_2 styles packed into an
 * m9_2. themedScaffold folds per-argument flags into one mask and either draws through v_2.a or
 * calls composerImpl.R. On every path except the not-visible early return it then stores a mode-1
 * ThemeContentLambda holding the same arguments.
 */
package app.theme;

import app.dialogs.ScreenContent;

import d9.g_2;

import f8.u_2;

import fo.ContentLambda;

import kotlin.jvm.functions.Function0;

import app.callbacks.m9_2;
import app.callbacks.v_2;
import app.callbacks.z6_2;

import app.theme2.b_2;

import o3.n0_2;

import pp.FontSpecs;

import q1.Composer;
import q1.ComposerImpl;
import q1.n1_2;

import s3.FontFamily;
import s3.d0_2;

import y1.c_2;
import y1.d_2;

public abstract class ThemeBuilder {
   /**
    * Two shared content holders, each wrapping a ScreenContent built with a different argument, 5
    * or 6.
    */
   public static final c_2 LightContent = new c_2(629417502, false, new ScreenContent(5));
   public static final c_2 DarkContent = new c_2(199759196, false, new ScreenContent(6));

   /**
    * The large and medium styles use the buildDarkColors family, while the emphasized and smallest
    * styles use the buildLightColors family; applyThemeOverlay runs third with the same composer.
    */
   public static final m9_2 buildTypography(Composer composer) {
      FontFamily darkFamily = buildDarkColors(composer);
      FontFamily lightFamily = buildLightColors(composer);
      applyThemeOverlay(composer);
      d0_2 baseWeight = d0_2.y;
      long size16 = g_2.A(16);
      long size24 = g_2.A(24);
      // Large style: size 16, line height 24, spacing 0.5 and colour argument 0L, with the base
      // d0_2.y weight.
      n0_2 largeStyle = new n0_2(0L, size16, baseWeight, null, darkFamily, g_2.z(0.5D), 0, size24, 16645977);
      long size17 = g_2.A(17);
      long size22 = g_2.A(22);
      n0_2 mediumStyle = new n0_2(0L, size17, baseWeight, null, darkFamily, 0L, 0, size22, 16646105);
      d0_2 heavyWeight = d0_2.B;
      long emphasizedSize = g_2.A(17);
      long emphasizedHeight = g_2.A(22);
      long emphasizedSpacing = g_2.z(-0.17D);
      long emphasizedColor = ColorPalette.Shadow;
      // Only the emphasized style passes a colour, ColorPalette.Shadow, and it uses the heavier
      // d0_2.B weight with spacing -0.17.
      n0_2 emphasizedStyle = new n0_2(emphasizedColor, emphasizedSize, heavyWeight, null, lightFamily, emphasizedSpacing, 0, emphasizedHeight, 16645976);
      long size11 = g_2.A(11);
      long size14 = g_2.A(14);
      long size3 = g_2.A(3);
      // The smallest style uses size 11 and line height 14; m9_2 receives the styles in the order
      // emphasized, large, medium, small.
      return new m9_2(emphasizedStyle, largeStyle, mediumStyle, new n0_2(0L, size11, baseWeight, null, lightFamily, size3, 0, size14, 16645977), 7039);
   }

   /**
    * Builds a family from the title, subtitle and headline specs at weights x, y and B, and
    * returns nothing.
    */
   public static final void applyThemeOverlay(Composer composer) {
      g_2.b(u_2.a((b_2)( FontSpecs.titleSpec).getValue(), d0_2.x, composer), u_2.a((b_2)( FontSpecs.subtitleSpec).getValue(), d0_2.y, composer), u_2.a((b_2)( FontSpecs.headlineSpec).getValue(), d0_2.B, composer));
   }

   /**
    * Family from four specs (body, body small, body large, label) at weights x, y, z and B.
    */
   public static final FontFamily buildLightColors(Composer composer) {
      return g_2.b(u_2.a((b_2)( FontSpecs.bodySpec).getValue(), d0_2.x, composer), u_2.a((b_2)( FontSpecs.bodySmallSpec).getValue(), d0_2.y, composer), u_2.a((b_2)( FontSpecs.bodyLargeSpec).getValue(), d0_2.z, composer), u_2.a((b_2)( FontSpecs.labelSpec).getValue(), d0_2.B, composer));
   }

   /**
    * Family from five specs (overline, button, caption, display large, display) at weights x, y,
    * z, A and B.
    */
   public static final FontFamily buildDarkColors(Composer composer) {
      return g_2.b(u_2.a((b_2)( FontSpecs.overlineSpec).getValue(), d0_2.x, composer), u_2.a((b_2)( FontSpecs.buttonSpec).getValue(), d0_2.y, composer), u_2.a((b_2)( FontSpecs.captionSpec).getValue(), d0_2.z, composer), u_2.a((b_2)( FontSpecs.displayLargeSpec).getValue(), d0_2.A, composer), u_2.a((b_2)( FontSpecs.displaySpec).getValue(), d0_2.B, composer));
   }

   /**
    * isDark, level and count in ThemeContentLambda map to visible, firstLabel and secondLabel
    * here; both callbacks must be non-null, since getClass() throws on null.
    */
   public static final void themedScaffold(boolean visible, int firstLabel, int secondLabel, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
      onDismiss.getClass();
      onConfirm.getClass();
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.Z(-1661552189);
      int visibleFlag;
      // Each argument sets a high or low flag in its own field of the mask: 4/2 for visible, 32/16
      // and 256/128 for the labels, 2048/1024 and 16384/8192 for the callbacks, picked by the
      // boolean composerImpl returns for it.
      if (composerImpl.g(visible)) {
         visibleFlag = 4;
      } else {
         visibleFlag = 2;
      }

      int firstFlag;
      if (composerImpl.d(firstLabel)) {
         firstFlag = 32;
      } else {
         firstFlag = 16;
      }

      int secondFlag;
      if (composerImpl.d(secondLabel)) {
         secondFlag = 256;
      } else {
         secondFlag = 128;
      }

      int dismissFlag;
      if (composerImpl.h(onDismiss)) {
         dismissFlag = 2048;
      } else {
         dismissFlag = 1024;
      }

      int confirmFlag;
      if (composerImpl.h(onConfirm)) {
         confirmFlag = 16384;
      } else {
         confirmFlag = 8192;
      }

      int dirty = changed | visibleFlag | firstFlag | secondFlag | dismissFlag | confirmFlag;
      n1_2 scope;
      // 9363 covers bit 1 plus every low flag. With changed 0 and all low flags, dirty is 9362 and
      // the second argument is false. If visible picks 4 instead, dirty is 9364, the masked value
      // is 9360, and the argument is true.
      if (composerImpl.O(dirty & 1, (dirty & 9363) != 9362)) {
         // When not visible nothing is drawn: a mode-0 ThemeContentLambda is stored and the method
         // returns before the mode-1 registration below.
         if (!visible) {
            scope = composerImpl.r();
            if (scope != null) {
               scope.d = new ThemeContentLambda(visible, firstLabel, secondLabel, onDismiss, onConfirm, changed, 0);
            }
            return;
         }
         // onConfirm is wrapped in ContentLambda 2 and onDismiss in ContentLambda 3 through d_2.c.
         // onDismiss is also the first argument. dirty >> 9 & 14 moves its flag down, so 2048
         // gives 4 and 1024 gives 2.
         v_2.a(onDismiss, d_2.c(1184231547, new ContentLambda(2, onConfirm), composerImpl), null, d_2.c(754573241, new ContentLambda(3, onDismiss), composerImpl), d_2.c(324914935, new z6_2(firstLabel, 1), composerImpl), d_2.c(110085782, new z6_2(secondLabel, 2), composerImpl), null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, dirty >> 9 & 14 | 0x1b0c30, 16276);
      } else {
         composerImpl.R();
      }

      // Reached after drawing or after composerImpl.R; the stored lambda gets the original changed
      // value, not dirty.
      scope = composerImpl.r();
      if (scope != null) {
         scope.d = new ThemeContentLambda(visible, firstLabel, secondLabel, onDismiss, onConfirm, changed, 1);
      }

   }
}
