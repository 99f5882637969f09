/*
 * Immutable lookup key made of a palette, a shape, a theme mode and a source. equals compares
 * palette and shape with equals, and mode and source by reference. hashCode mixes the same four
 * parts, so equal keys give equal hashes.
 */
package app.theme2;

import com.google.android.gms.internal.measurement.c6_2;

public final class ThemeKey {

    public final Palette palette;

    public final Shape shape;

    public final ThemeMode mode;

    public final ThemeSource source;

    public ThemeKey(Palette palette, Shape shape, ThemeMode themeMode, ThemeSource themeSource) {
        this.palette = palette;
        this.shape = shape;
        this.mode = themeMode;
        this.source = themeSource;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj != null && ThemeKey.class == obj.getClass()) {
                ThemeKey themeKey = (ThemeKey) obj;
                // Palette and shape are dereferenced here, and hashCode dereferences all four
                // fields, so no field may be null.
                if (!this.palette.equals(themeKey.palette) || !this.shape.equals(themeKey.shape) || this.mode != themeKey.mode || this.source != themeKey.source) {
                    equal = false;
                }
            } else {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return ((c6_2.m(this.palette.value.hashCode() * 31, this.shape.value, 31) + this.mode.hashCode()) * 31) + this.source.hashCode();
    }
}
