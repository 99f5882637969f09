/*
 * Routes a dialog button press by the kind fixed at construction. Kinds 0, 1, 5, 7 and 8, and any
 * value outside 0 to 9, cancel the dialog. Kinds 2, 3 and 4 pass the dialog and the pressed button
 * to a static handler in another class. Kinds 6 and 9 leave the dialog untouched.
 */
package app.pin;

import android.content.DialogInterface;

import pl.mp.library.appbase.auth.AuthenticatorActivity;
import pl.mp.library.drugs.DrugsSettingsFragment;
import pl.mp.library.ewus.EwusActivity;
import pl.mp.library.ewus.ui.EwusHistoryActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int i) {
        kind = i;
    }

    private final void handleClick(DialogInterface dialogC, int i) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is used only by kinds 2 to 4, so for a cancelling kind every
        // button closes the dialog the same way.
        switch (kind) {
            case 0: {
                int i2 = EwusHistoryActivity.$stable;
                dialogInterface.getClass();
                dialogInterface.cancel();
                return;
            }
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                AuthenticatorActivity.dismissDialog(dialogInterface, i);
                return;
            case 3:
                DrugsSettingsFragment.dismissActivationDialog(dialogInterface, i);
                return;
            case 4:
                DrugsSettingsFragment.dismissHistoryDialog(dialogInterface, i);
                return;
            case 5:
                dialogInterface.getClass();
                dialogInterface.cancel();
                return;
            case 6: {
                int i4 = EwusActivity.$stable;
                return;
            }
            case 7: {
                int i5 = pl.mp.library.ewus.EwusHistoryActivity.$stable;
                dialogInterface.getClass();
                dialogInterface.cancel();
                return;
            }
            case 8:
                dialogInterface.cancel();
                return;
            // Kind 9 breaks out without touching the dialog, unlike the default branch, which
            // cancels it.
            case 9:
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
