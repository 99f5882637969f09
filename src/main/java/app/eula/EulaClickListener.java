package app.eula;

import android.content.DialogInterface;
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
        // Kind 0 stores the accepted flag off the UI thread before closing the dialog. Any other
        // kind cancels and finishes the activity.
        switch (kind) {
            case 0:
                new EwusLoginTask(0, this.activity).execute(new Void[0]);
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.cancel();
                activity.finish();
                return;
        }
    }
}
