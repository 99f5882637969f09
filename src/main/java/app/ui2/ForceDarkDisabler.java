/*
 * Turns off the platform's automatic force-dark rendering for a given view through one shared
 * INSTANCE.
 */
package app.ui2;

import android.view.View;

public final class ForceDarkDisabler {
    public static final ForceDarkDisabler INSTANCE = new ForceDarkDisabler();

    public final void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
