/*
 * Back and next handler for the calculator pager: mode 0 steps back one page, and any other mode
 * steps forward.
 */
package app.tnm.ui;

import android.view.View;

import pl.mp.library.tnm.ActivityCalculate;

final public class PageNavigationListener implements View.OnClickListener {
	public final int mode;
	public final ActivityCalculate activity;
	public PageNavigationListener(ActivityCalculate activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	@Override public final void onClick(View v) {
		switch(mode) {
		case 0://left
			this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem()-1);
			break;
		default:
			// Index maxGradeOrder+1 is the last page, the result page, so "next" there closes the
			// activity.
			if(this.activity.pager.getCurrentItem() == this.activity.calculator.maxGradeOrder + 1)
				this.activity.finish();
			else
				this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem()+1);
			break;
		}
	}
}
