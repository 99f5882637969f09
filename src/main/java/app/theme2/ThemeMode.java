/*
 * Two theme modes, light and dark, plus a shared companion built from the argument 1.
 */
package app.theme2;

import app.settings.EnumCompanion;

public enum ThemeMode {
    LIGHT,
    DARK;

    public static final EnumCompanion COMPANION = new EnumCompanion(1);
}
