/*
 * Sends a dialog button press to DrugsSettingsFragment together with the fragment, the dialog and
 * the button value i; mode 0 goes to confirmActivationDataClear and any other mode goes to
 * confirmHistoryClear.
 */
package pl.mp.library.drugs;

import android.content.DialogInterface;

public final class DrugsSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DrugsSettingsFragment fragment;

    public DrugsSettingsDialogListener(DrugsSettingsFragment drugsSettingsFragment, int mode) {
        this.mode = mode;
        this.fragment = drugsSettingsFragment;
    }

    /**
     * The handler receives i untouched; this class does not check which button was pressed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                DrugsSettingsFragment.confirmActivationDataClear(this.fragment, dialogInterface, i);
                return;
            default:
                DrugsSettingsFragment.confirmHistoryClear(this.fragment, dialogInterface, i);
                return;
        }
    }
}
