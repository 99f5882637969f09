/*
 * Runs when the credentials dialog appears and binds the fragment's clickListener to its OK
 * button, which getButton can return only once the dialog is shown.
 */
package app.belvilix;

import android.content.DialogInterface;

public final class EwusDialogShowListener implements DialogInterface.OnShowListener {

    public final EwusHistoryFragment fragment;

    public EwusDialogShowListener(EwusHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onShow(DialogInterface dialogInterface) {
        fragment.binding.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(fragment.clickListener);
    }
}
