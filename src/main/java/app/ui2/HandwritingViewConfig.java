/*
 * Reads the display-scaled handwriting gesture line margin and handwriting slop from a
 * ViewConfiguration, each widened from int to float.
 */
package app.ui2;

import android.view.ViewConfiguration;

public abstract class HandwritingViewConfig {
    public static float getHandwritingGestureLineMargin(ViewConfiguration viewConfig) {
        return viewConfig.getScaledHandwritingGestureLineMargin();
    }

    public static float getHandwritingSlop(ViewConfiguration viewConfig) {
        return viewConfig.getScaledHandwritingSlop();
    }
}
