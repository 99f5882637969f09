/*
 * Builds a table indexed by AppLanguage ordinal that gives a small case number: POLISH maps to 1,
 * SPANISH to 2, and every other constant stays 0.
 */
package app.language;

import pl.mp.library.appbase.custom.AppLanguage;

public abstract class AppLanguageMap {
   // Switch indices for AppLanguage constants
   public static final int[] $SwitchMap$pl$mp$library$appbase$custom$AppLanguage;

   static {
      int[] map = new int[AppLanguage.values().length];
      // A NoSuchFieldError for a missing constant is swallowed, so that slot simply keeps 0.
      try {
         map[AppLanguage.POLISH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[AppLanguage.SPANISH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$pl$mp$library$appbase$custom$AppLanguage = map;
   }
}
