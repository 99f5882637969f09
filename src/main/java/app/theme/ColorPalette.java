/*
 * Holds the app's fixed colours as long values, each computed once at class load by passing a long
 * literal to a0_2.d. Surface and OnSurface use the same literal, and Placeholder repeats one of
 * the literals in the static block. ThemeBuilder reads Shadow for its emphasized text style.
 */
package app.theme;

import l2.a0_2;

public abstract class ColorPalette {
   public static final long Primary = a0_2.d(4287048246L);
   public static final long Secondary = a0_2.d(4289021780L);
   public static final long Surface = a0_2.d(4278234863L);
   public static final long Background = a0_2.d(4279899963L);
   public static final long OnPrimary = a0_2.d(4282811135L);
   public static final long OnSurface = a0_2.d(4278234863L);
   public static final long Error = a0_2.d(4291416789L);
   public static final long Success = a0_2.d(4282137667L);
   public static final long Warning = a0_2.d(4287532691L);
   public static final long Info = a0_2.d(4293914612L);
   public static final long Accent = a0_2.d(4290361785L);
   public static final long Highlight = a0_2.d(4294309623L);
   public static final long Shadow = a0_2.d(4281429895L);
   public static final long Overlay = a0_2.d(4289311415L);
   public static final long Border = a0_2.d(4286483090L);
   public static final long Divider = a0_2.d(4284706679L);
   public static final long Disabled = a0_2.d(4281348918L);
   public static final long Hint = a0_2.d(4282994773L);
   public static final long Link = a0_2.d(4278238153L);
   public static final long Placeholder = a0_2.d(4283519395L);

   static {
      // The results of these two calls are discarded and kept in no field.
      a0_2.d(4290098613L);
      a0_2.d(4283519395L);
   }
}
