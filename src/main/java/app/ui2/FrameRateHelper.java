/*
 * Passes a requested frame rate straight to the view's setRequestedFrameRate.
 */
package app.ui2;

import android.view.View;

public abstract class FrameRateHelper {
    public static final void setRequestedFrameRate(View view, float frameRate) {
        view.setRequestedFrameRate(frameRate);
    }
}
