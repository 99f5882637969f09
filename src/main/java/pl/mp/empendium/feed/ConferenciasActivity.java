/*
 * Hosts a ConferencesFragment as module 10 with no context IDs. The fragment gets a Bundle whose
 * "module" entry is "conferences". onCreate calls setupActionBar, passes the conferencias string
 * resource to the action bar's q call, and reports an analytics screen name built from
 * "conferences" and an empty type.
 */
package pl.mp.empendium.feed;

import android.os.Bundle;

import h.m.b.l_2;

import pl.mp.empendium.R;
import pl.mp.empendium.model.AbstractFeed;

import common.app.core.activity.ModuleActivity;
import common.app.core.feed.ConferencesFragment;
import common.app.core.analytics.AnalyticsTracker;

public class ConferenciasActivity extends ModuleActivity {

	@Override
	public int getModule(){
		return(10);
	}
	
	@Override
	public int[] getContextId() {
		return new int[]{};
	}

	@Override
	public int getDisplayLocation() {
		return 0;
	}
	
	@Override
	public l_2 createFragment() {
		l_2 fragment = new ConferencesFragment();
		Bundle arguments = new Bundle();
		arguments.putString("module", "conferences");
		fragment.y0(arguments);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		getSupportActionBar().q(R.string.conferencias);
		AnalyticsTracker.getInstance(this).setScreenName(AbstractFeed.getAnaliticsStrting("conferences", ""));
	}
}
