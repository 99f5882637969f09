/*
 * Handles a dialog button for GabinetMenuActivity according to kind: 0 stores true under
 * "accepted_eula_gabinet" in the default shared preferences and dismisses the dialog, and any
 * other kind cancels the dialog and finishes the activity.
 */
package app.eula;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import pl.mp.empendium.gabinet.GabinetMenuActivity;

public final class EulaClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GabinetMenuActivity activity;

    public EulaClickListener(GabinetMenuActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                // Written in the background by apply().
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("accepted_eula_gabinet", true).apply();
                dialogInterface.dismiss();
                return;
            // This path writes no preference, so finishing here does not record acceptance.
            default:
                dialogInterface.cancel();
                activity.finish();
                return;
        }
    }
}
