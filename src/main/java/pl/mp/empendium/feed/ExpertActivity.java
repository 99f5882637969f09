/*
 * Hosts an ExpertFragment as module 7 with no context IDs and no fragment arguments. onCreate
 * reports an analytics screen name built from "mp3" and an empty type, then passes the expert
 * string resource to the action bar's q call without calling setupActionBar first.
 */
package pl.mp.empendium.feed;

import android.os.Bundle;

import h.m.b.l_2;

import pl.mp.empendium.R;
import pl.mp.empendium.model.AbstractFeed;

import common.app.core.activity.ModuleActivity;
import common.app.core.feed.ExpertFragment;
import common.app.core.analytics.AnalyticsTracker;

public class ExpertActivity extends ModuleActivity {

	@Override
	public int getModule(){
		return(7);
	}
	
	@Override
	public int[] getContextId() {
		return new int[]{};
	}

	@Override
	public l_2 createFragment() {
		return new ExpertFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsTracker.getInstance(this).setScreenName(AbstractFeed.getAnaliticsStrting("mp3", ""));
		getSupportActionBar().q(R.string.expert);
	}
}
