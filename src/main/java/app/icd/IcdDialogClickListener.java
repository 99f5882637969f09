/*
 * Dialog button listener bound to an IcdActivity: mode 0 asks the activity to refresh its data,
 * and any other mode finishes it. The dialog and the button index are ignored.
 */
package app.icd;

import android.content.DialogInterface;

import pl.mp.library.icd.IcdActivity;

public final class IcdDialogClickListener implements DialogInterface.OnClickListener {
    public final IcdActivity activity;
    public final int mode;

    public IcdDialogClickListener(IcdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        var activity = this.activity;
        switch (mode) {
            case 0 -> activity.refreshData();
            default -> activity.finish();
        }
    }
}
