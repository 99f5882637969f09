/*
 * Switches the view kept in the clicked view's tag between VISIBLE and GONE; any state other than
 * VISIBLE becomes VISIBLE.
 */
package app.tnm.ui;

import android.view.View;

final public class ToggleVisibilityListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		View resultsFrame = (View)v.getTag();
		if(resultsFrame.getVisibility() == View.VISIBLE) {
			resultsFrame.setVisibility(View.GONE);
		}
		else {
			resultsFrame.setVisibility(View.VISIBLE);
		}
	}
}
