/*
 * Shows an ICD dictionary, icd9 or icd10, through an ICDListFragment inside root_container. The
 * key comes from saved state under "icd" or, on a first launch, from the "mode" extra. It is
 * stored in the shared static ICDProvider.dictionaryType, which SearchICDActivity reads in its
 * onCreate. The key selects the title resource, the preferences action and the starred tab.
 * startActivity puts it as the "icd" extra on ACTION_SEARCH Intents launched from here.
 */
package pl.mp.empendium.gabinet;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import h.h.b.g_2;
import h.m.b.a0;
import h.m.b.k0;
import h.m.b.l_2;

import pl.mp.empendium.R;
import pl.mp.empendium.gabinet.data.ICDProvider;
import pl.mp.empendium.preferences.PrefActivity;
import pl.mp.empendium.starred.StarredActivity;
import pl.mp.library.appbase.custom.AbstractBannerActivity;

import common.app.core.icd.ICDListFragment;

public class ICDListActivity extends AbstractBannerActivity  {
	public String icdKey;
	public String preferencesAction;
	public int tabIndex;
	
	@Override
	public int getModule(){
		return(4);
	}
	
	@Override
	public int[] getContextId() {
		return new int[]{};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A first launch reads "mode", but saved state uses "icd". After recreation the key
		// therefore comes from the entry that onSaveInstanceState writes.
		if(savedInstanceState!=null){
			icdKey = savedInstanceState.getString("icd");
		}else{
			icdKey = getIntent().getStringExtra("mode");
		}
		setContentView(R.layout.activity_ad_frame);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ICDProvider.dictionaryType = icdKey;

		// The two checks are separate ifs, but the keys exclude each other, so at most one runs.
		// An unknown key leaves the title unset, preferencesAction null and tabIndex 0. A null key
		// throws here.
		if(icdKey.equals("icd9")){
			preferencesAction = "pl.mp.empendium.preferences.PreferencesIcd9";
			getSupportActionBar().q(R.string.icd9);
			tabIndex = 3;
		}if(icdKey.equals("icd10")){
			preferencesAction = "pl.mp.empendium.preferences.PreferencesIcd10";
			getSupportActionBar().q(R.string.icd10);
			tabIndex = 2;
		}
		
		getSupportActionBar().m(true);
		
		Bundle arguments = new Bundle();
		arguments.putString("icd", icdKey);
	    l_2 fragment = new ICDListFragment();
	    fragment.y0(arguments);

		a0 fragmentManager = getSupportFragmentManager();
		k0 fragmentTransaction = new h.m.b.a(fragmentManager);
		fragmentTransaction.i(R.id.root_container, fragment);
		fragmentTransaction.d();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.icd_main_menu_items, menu);
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setSearchableInfo( searchManager.getSearchableInfo( getComponentName() ) );
		searchView.setQueryHint(getString(R.string.search_hint_icd));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// Home returns true after g_2.O or onBackPressed, so it skips the superclass. Starred
			// (tab 3 for icd9, 2 for icd10) and preferences break and still reach
			// super.onOptionsItemSelected.
			if(g_2.B(this)!=null){
				g_2.O(this);
			}else{
				onBackPressed();
			}
			return true;
		case R.id.starred:		
			Intent intentStarred;
			intentStarred = new Intent(this, StarredActivity.class);
			intentStarred.putExtra("tab", tabIndex);
			startActivity(intentStarred);
			break;
		case R.id.menu_preferences:	
			Intent intentPrefs = new Intent(this, PrefActivity.class);
			intentPrefs.setAction(preferencesAction);
			startActivity(intentPrefs);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("icd", icdKey);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void startActivity(Intent intent) {
		if(Intent.ACTION_SEARCH.equals(intent.getAction())){
			intent.putExtra("icd", icdKey);
		}
		super.startActivity(intent);
	}
}
