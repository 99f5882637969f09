package bo;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click of the TNM text screens (kind 5 classification notes, 6 feature
 * attention): closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
