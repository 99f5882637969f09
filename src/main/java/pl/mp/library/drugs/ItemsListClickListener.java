/*
 * Toggles one of four filter groups through static ItemsListFragment methods, passing the view
 * stored at construction and the clicked view; mode 0 is form, 1 dosage, 2 pack, and anything else
 * availability.
 */
package pl.mp.library.drugs;

import android.view.View;

public final class ItemsListClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;

    public ItemsListClickListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ItemsListFragment.toggleFormGroup(this.view, view);
                return;
            case 1:
                ItemsListFragment.toggleDosageGroup(this.view, view);
                return;
            case 2:
                ItemsListFragment.togglePackGroup(this.view, view);
                return;
            default:
                ItemsListFragment.toggleAvailabilityGroup(this.view, view);
                return;
        }
    }
}
