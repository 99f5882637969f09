/*
 * Shows one feed item in a FeedDetailsFragment. onCreate reads the item, module and type from the
 * launching Intent first, and the module string then drives the theme, the title resource, the
 * module number, analytics and whether a favourite toggle appears.
 */
package pl.mp.empendium.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import h.m.b.l_2;

import pl.mp.empendium.EmpendiumApplication;
import pl.mp.empendium.R;
import pl.mp.empendium.model.AbstractFeed;
import pl.mp.library.appbase.db.AppDataManager;

import common.app.core.activity.ModuleActivity;
import common.app.core.feed.FeedDetailsFragment;
import common.app.core.analytics.AnalyticsTracker;

public class FeedDetailsActivity extends ModuleActivity {
	public AbstractFeed feedItem;
	public String module;
	public String type;

	@Override
	public int getModule(){
		// Maps the module string to a number: "kalkulatory" gives 9, "covid" 15 and "news" 5,
		// while any other value, such as "conferences", falls through to 10. module must be
		// non-null, since equals is called on it.
		return(module.equals("kalkulatory")?9:(module.equals("covid")?15:(module.equals("news")?5:10)));
	}
	
	@Override
	public int[] getContextId() {
		return new int[]{feedItem.getArticleIdValue()};
	}


	@Override
	public l_2 createFragment() {
		l_2 fragment = new FeedDetailsFragment();
		Bundle arguments = new Bundle();
		arguments.putString("module", module);
		arguments.putSerializable("item", feedItem);
		fragment.y0(arguments);
		return fragment;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are read before setTheme and super.onCreate because the theme choice and the
		// later calls use module and feedItem. setTheme comes before super.onCreate so the theme
		// applies before views are inflated.
		feedItem = (AbstractFeed) getIntent().getSerializableExtra("item");
		module = getIntent().getStringExtra("module");
		type = getIntent().getStringExtra("type");
		setTheme(AbstractFeed.getThemeRes(module));
		super.onCreate(savedInstanceState);
		setupActionBar();
		getSupportActionBar().q(AbstractFeed.getTitleRes(module, type));

		// The article ID becomes a string and is passed to encodeId with 7. The same encoded id
		// goes into the screen name (prefix, then "/msg/", then id) and into the view_item event.
		String id = AnalyticsTracker.encodeId(String.valueOf(feedItem.getArticleIdValue()), 7);
		AnalyticsTracker.getInstance(this).setScreenName(AbstractFeed.getAnaliticsStrting(module,type) + "/msg/" + id);

		Bundle bundle = new Bundle();
		bundle.putString("app_module", module);
		bundle.putString("item_id", id);
		if (!TextUtils.isEmpty(type))
			bundle.putString("item_category", type);
		((EmpendiumApplication)this.getApplicationContext()).analytics.a("view_item", bundle);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(module.equals("kalkulatory")){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.fav_menu, menu);
			MenuItem fav = menu.findItem(R.id.fav);
			if(AppDataManager.isFav(this, feedItem)){
				fav.setIcon(R.drawable.ic_star_white_24dp);
			}else{
				fav.setIcon(R.drawable.ic_star_border_white_24dp);
			}
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.fav)
		{
			if(!AppDataManager.isFav(this, feedItem)){
				AppDataManager.markFav(this, feedItem);
			}else{
				AppDataManager.removeFav(this, feedItem);
			}
			// Re-reads the stored state rather than trusting the branch just taken, so the icon
			// matches what AppDataManager holds.
			if(AppDataManager.isFav(this, feedItem)){
				item.setIcon(R.drawable.ic_star_white_24dp);
			}else{
				item.setIcon(R.drawable.ic_star_border_white_24dp);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
