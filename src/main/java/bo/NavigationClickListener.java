package bo;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click of the office menu (kind 0): closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
