/*
 * Click handler whose mode picks the action. Mode 0 finishes the main activity. Mode 1 toggles the
 * favorite state of the Classification in the view's tag and rebuilds the menu. Any other mode
 * opens ActivityCalculate with that classification's name as the title and its id as
 * "classification_id".
 */
package app.tnm.ui;

import android.content.Intent;
import android.view.View;

import pl.mp.library.appbase.custom.FavItemUtils;
import pl.mp.library.tnm.ActivityCalculate;
import pl.mp.library.tnm.ActivityMain;

import app.grades.Classification;

final public class MainClickListener implements View.OnClickListener {
	public final int mode;
	public final ActivityMain activity;
	public MainClickListener(ActivityMain activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	@Override public final void onClick(View v) {
		switch(mode) {
			case 0:
				activity.finish();
				break;
			case 1:
				FavItemUtils.toggleFav((Classification)v.getTag());
				this.activity.populateMenu();
				break;
			default:
				// The clicked view's tag must hold a Classification, or the cast throws.
				Classification item = (Classification)v.getTag();
				Integer pos = item.id;
				String title = item.name;
				Intent intent = new Intent(this.activity, ActivityCalculate.class);
				intent.putExtra("android.intent.extra.TITLE", title);
				intent.putExtra("classification_id", pos);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(pl.mp.empendium.R.anim.next_enter, pl.mp.empendium.R.anim.next_exit);
		}
	}
}
