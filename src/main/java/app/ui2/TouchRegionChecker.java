/*
 * Provides one shared INSTANCE whose check takes a view, an h2.h_2 region and an h2.c_2 source.
 */
package app.ui2;

import android.view.View;

public final class TouchRegionChecker {
    public static final TouchRegionChecker INSTANCE = new TouchRegionChecker();

    public final boolean isTouchInRegion(View view, h2.h_2 region, h2.c_2 source) {
        throw null;
    }
}
