/*
 * Shows one ICD dictionary entry, for icd9 or icd10, as an ICDTreeFragment placed in
 * root_container under a toolbar. The key comes from saved state or from the "icd" extra. It is
 * written to the shared static ICDProvider.dictionaryType, which SearchICDActivity reads, and
 * onSaveInstanceState stores it again. The key also picks the preferences action and the starred
 * tab index used by the menu. startActivity puts the key under "icd" on ACTION_SEARCH Intents
 * launched from here.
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

import common.app.core.icd.ICDTreeFragment;

public class ICDElementActivity extends AbstractBannerActivity  {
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
		// Saved state takes precedence over the Intent, so a recreated activity keeps its
		// dictionary. On a first launch the Intent must carry extras, because getExtras() is
		// dereferenced directly.
		if(savedInstanceState!=null){
			icdKey = savedInstanceState.getString("icd");
		}else{
			icdKey = getIntent().getExtras().getString("icd");
		}
		setContentView(R.layout.activity_ad_frame);
		ICDProvider.dictionaryType = icdKey;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Only "icd9" and "icd10" set preferencesAction and tabIndex. Any other key leaves them at
		// null and 0. icdKey must be non-null here.
		if(icdKey.equals("icd9")){
			preferencesAction = "pl.mp.empendium.preferences.PreferencesIcd9";
			tabIndex = 3;
		}if(icdKey.equals("icd10")){
			preferencesAction = "pl.mp.empendium.preferences.PreferencesIcd10";
			tabIndex = 2;
		}
		
		getSupportActionBar().r(getIntent().getStringExtra("title"));
		getSupportActionBar().m(true);
		
		Bundle arguments = new Bundle();
		arguments.putString("icd", icdKey);
	    l_2 fragment = new ICDTreeFragment();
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
			// When g_2.B returns non-null, g_2.O is called; otherwise the activity falls back to
			// onBackPressed. Returning true keeps Home from reaching the superclass. The starred
			// and preferences cases break and still pass to super.onOptionsItemSelected after
			// starting their activity.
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
