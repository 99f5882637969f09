/*
 * Reports, through one shared INSTANCE, whether the view is currently drawing its layout bounds.
 */
package app.ui2;

import android.view.View;

public final class LayoutBoundsHelper {
    public static final LayoutBoundsHelper INSTANCE = new LayoutBoundsHelper();

    public final boolean isShowingLayoutBounds(View view) {
        return view.isShowingLayoutBounds();
    }
}
