/*
 * Waits for a view to leave its window, then unregisters itself and calls C() on the owner;
 * attaching does nothing.
 */
package app.ui2;

import android.view.View;

public final class DetachCallback implements View.OnAttachStateChangeListener {
    public final View view;
    public final q1.s1_2 owner;

    public DetachCallback(View view, q1.s1_2 handle) {
        this.view = view;
        this.owner = handle;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removing the listener first means later detaches of the same view no longer reach this
        // callback or call C() again.
        this.view.removeOnAttachStateChangeListener(this);
        this.owner.C();
    }
}
