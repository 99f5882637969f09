/*
 * Turns a saved favourite into an Intent for the screen that shows it, and supplies a string
 * resource title for each favourite type code. getFavIntent maps the stored type through
 * Fav.Companion.getType and, for each code, sets the target activity plus the URI or extras that
 * screen reads. Codes 1 to 9 are handled, and any other code yields null. getModuleTitle uses the
 * same codes as its keys.
 */
package pl.mp.empendium.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.icd.IcdFragmentArgs;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

import pl.mp.empendium.R;
import pl.mp.empendium.util.MigrationUtils;
import pl.mp.library.appbase.custom.FavActivity;
import pl.mp.library.appbase.local.Fav;
import pl.mp.library.book.BookActivity;
import pl.mp.library.feeds.Feed;
import pl.mp.library.feeds.FeedDetailsActivity;
import pl.mp.library.feeds.FeedDetailsActivityArgs;
import pl.mp.library.feeds.data.FeedUiConfig;
import pl.mp.library.icd.IcdActivity;
import pl.mp.library.tnm.ActivityCalculate;

import app.book.ui.EditionRegistry;
import app.book.ui.EditionType;
import app.book.ui.ProgressCompanion;

public final class EmpendiumFavActivity extends FavActivity {
	@Override
	public final Intent getFavIntent(Fav fav) {
		// The action starts as "showFavIntent". Only the drug and substance branches can replace
		// it with ACTION_VIEW.
		Intent i = new Intent("showFavIntent");
		switch (Fav.Companion.getType(fav.getType())) {
	    // Drug screens are named by class name while pl.mp.library.drugs.SearchActivity is not yet in the build.
	    case 1: {
	            i.setClassName(this, "pl.mp.library.drugs.SearchActivity");
	            i.setData(Uri.parse("empbook://medsiteminfo/id=" + fav.getId()));
	            // ACTION_VIEW is set only when MigrationUtils.containsIdInGroup accepts the id and type; otherwise the
	            // action stays "showFavIntent".
	            if (MigrationUtils.INSTANCE.containsIdInGroup(fav.getId(), fav.getType())) {
	                i.setAction(Intent.ACTION_VIEW);
	            }
	            break;}
	    case 2: {
	            i.setClassName(this, "pl.mp.library.drugs.SearchActivity");
	            // Substances follow the same rule as drugs, with a substance URI and the same id
	            // check.
	            i.setData(Uri.parse("empbook://substance/id=" + fav.getId()));
	            if (MigrationUtils.INSTANCE.containsIdInGroup(fav.getId(), fav.getType())) {
	                i.setAction(Intent.ACTION_VIEW);
	            }
	            break;}
	    case 3: case 4:
	            i.setClass(this, IcdActivity.class);
	            String name = fav.getName();
	            new IcdFragmentArgs(0, name);
	            Bundle args = new Bundle();
	            args.putInt("parentId", 0);
	            args.putString("code", name);
	            i.putExtras(args);
	            // The choice tests the raw fav.getType(), not the mapped code: it gives "icd9"
	            // only when that value equals 3, and "icd10" otherwise.
	            i.putExtra("name", (fav.getType() == 3) ? "icd9" : "icd10");
	            break;
	    case 5: {
	            i.setClass(this, BookActivity.class);
	            CharSequence shortName = EditionRegistry.getBookEdition(EditionType.Companion).scheme;
	            i.setData(Uri.parse(shortName + "://chapter/" + fav.getId()));
	            // The name extra is the string form of the progress record for the book id held in
	            // an integer resource.
	            i.putExtra("name", ProgressCompanion.findProgress(getResources().getInteger(R.integer.szczeklik_id)).toString());
	            break;}
	    case 6: case 9:
	            i.setClass(this, FeedDetailsActivity.class);
	            // Every FeedUiConfig field and the playlist stay at their defaults
	            Bundle argss = new FeedDetailsActivityArgs(new Feed(fav.getId()),
	                    new FeedUiConfig(), null).toBundle();
	            i.putExtras(argss);
	            break;
	    case 7:
	            i.setClass(this, ActivityCalculate.class);
	            i.putExtra(Intent.EXTRA_TITLE, fav.getName());
	            i.putExtra("classification_id", fav.getId());
	            break;
	    case 8: {
	            i.setClass(this, BookActivity.class);
	            // Guidelines use the fixed EditionType.GUIDELINES for both the URI scheme and the
	            // progress lookup.
	            CharSequence shortName = EditionType.GUIDELINES.scheme;
	            i.setData(Uri.parse(shortName + "://chapter/" + fav.getId()));
	            i.putExtra("name", ProgressCompanion.findProgress(EditionType.GUIDELINES.id).toString());
	            break;}
	            // Type codes outside the handled cases return null instead of an intent.
	            default: i = null;
	        }
		return i;
	}

	@Override
	public final Map<Integer, Integer> getModuleTitle() {
		// mapOf keeps insertion order, so a caller iterating the map sees codes 1, 2, 5, 6, 7, 8,
		// 3, 4, 9.
		return MapsKt.mapOf(
			new Pair<>(1, R.string.drugs),
			new Pair<>(2, R.string.substances),
			new Pair<>(5, R.string.title_book),
			new Pair<>(6, R.string.title_calculators),
			new Pair<>(7, R.string.tnm),
			new Pair<>(8, R.string.guidelines),
			new Pair<>(3, R.string.icd9),
			new Pair<>(4, R.string.icd10),
			new Pair<>(9, R.string.podcasts)
			);
	}
}
