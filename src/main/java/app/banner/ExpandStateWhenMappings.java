/*
 * Builds switch tables from enum ordinal to a 1-based case number: Default 1, Collapsed 2,
 * Expanded 3. For AppLanguage, SPANISH maps to 1 and every other language stays 0, because new int
 * arrays start zeroed.
 */
package app.banner;

import pl.mp.library.appbase.custom.AppLanguage;

public abstract class ExpandStateWhenMappings {
    public static final int[] $SwitchMap$app$banner$ExpandState;
    public static final int[] $SwitchMap$pl$mp$library$appbase$custom$AppLanguage;

    static {
        int[] iArr = new int[ExpandState.values().length];
        // Each NoSuchFieldError is caught, so a constant missing at run time leaves its entry at 0
        // and the later entries still get filled.
        try {
            iArr[ExpandState.Default.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ExpandState.Collapsed.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ExpandState.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$banner$ExpandState = iArr;
        int[] iArr2 = new int[AppLanguage.values().length];
        try {
            iArr2[AppLanguage.SPANISH.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$pl$mp$library$appbase$custom$AppLanguage = iArr2;
    }
}
