/*
 * Handles book search intents. An ACTION_VIEW intent carries an id as the last path segment of its
 * data: "0" means plain query text, which is listed as results, and any other id is opened
 * directly. An ACTION_SEARCH intent supplies its text in the "query" extra. showSearchResults
 * fills the list from the search database and records the query in the search history. openResult
 * sends ids below 40000 to the table viewer and all other ids to a book page. Both methods read
 * searchDb, so it is set before either is called.
 */
package pl.mp.empendium.book;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import pl.mp.empendium.R;
import pl.mp.library.appbase.model.BaseElement;

import shared.app.core.activity.BaseAppActivity;
import shared.app.core.adapter.ICDSuggestAdapter;
import shared.app.core.book.SearchItemClickListener;
import shared.app.core.book.data.BookSearchDb;
import shared.app.core.model.TableItem;
import shared.app.core.search.SearchHistory;

public class SearchBookActivity extends BaseAppActivity {
	public BookSearchDb searchDb;
	public ListView resultListView;
	public String query;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		setContentView(R.layout.activity_search_list);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().m(true);

		resultListView = findViewById(R.id.medsListView);

		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String id = intent.getData().getLastPathSegment();
			// Recent-query rows built by the provider put 0 in the intent data id column and the
			// query text in the extra data, so this branch handles a re-run of plain text.
			if (id.equals("0")) { // No data - only simple string has
				// been sent
				setTitle(getString(R.string.search) + ": "
						+ "\'" + intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY) + "\'");
				handleIntent(intent);
			} else {
				//new intent has been sent, execute it and finish this one
				handleIntent(intent);
				// Any id other than "0" has already started its target activity inside
				// handleIntent, so this screen closes instead of showing an empty list.
				finish();
			}
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			//from manual search using search button
			query = intent.getStringExtra("query");
			setTitle(getString(R.string.search) + ": " + "\'" + query + "\'");
			searchDb = BookSearchDb.getInstance(this);
			showSearchResults(query);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Replacing the stored intent makes later getIntent calls return this new intent rather
		// than the one that created the activity.
		setIntent(intent);
		handleIntent(intent);
	}

	public final void handleIntent(Intent intent) {
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String id = intent.getData().getLastPathSegment();
			if (id.equals("0")) { // No data - only simple string has
				// been sent
				query = (String) intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY);
				setTitle(getString(R.string.search) + ": "
						+ "\'" + query + "\'");
				searchDb = BookSearchDb.getInstance(this);
				showSearchResults(query);
			} else {
				//new intent has been sent, execute it
				try {
					query = (String) intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY);
					SearchHistory p = SearchHistory.getInstance(this);
					// The chosen suggestion's text is recorded in the history before its target is
					// opened.
					p.add(query);
					searchDb = BookSearchDb.getInstance(this);
					openResult(Integer.parseInt(id));
				} catch (Exception e) {
					// Any failure here, such as a non-numeric id in parseInt, is caught and passed
					// on with a message, so the app does not crash.
					i.g.a.c.c(e, "Starting new intent");
				}

			}
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			//from manual search using search button
			query = intent.getStringExtra("query");
			setTitle(getString(R.string.search) + ": " + "\'" + query + "\'");
			searchDb = BookSearchDb.getInstance(this);
			showSearchResults(query);
		}

	}


	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	public final void showSearchResults(String query) {

		resultListView.setOnItemClickListener(new SearchItemClickListener(this));

		ArrayList<BaseElement> values = new ArrayList<>();
		// The projection order fixes the indexes read below: 0 is the row id, 1 is text 1, 2 is
		// text 2 and 3 is the intent data id.
		Cursor c = searchDb.search(query,
				new String[]{
						BaseColumns._ID,
						SearchManager.SUGGEST_COLUMN_TEXT_1,
						SearchManager.SUGGEST_COLUMN_TEXT_2,
						SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
				});
		if (c != null) {
			try {
				// The row is read before moveToNext is called, so this loop expects search to
				// return a cursor that is already on its first row.
				do {
					// The element takes the intent data id, then text 2, then text 1.
					values.add(new BaseElement(c.getInt(3), c.getString(2), c.getString(1)));
				} while (c.moveToNext());
			} finally {
				if (!c.isClosed()) {
					c.close();
				}
			}
		}

		resultListView.setAdapter(new ICDSuggestAdapter(this,
				R.layout.list_item_icd_tree, values, false));

		// The history is loaded before the query is added, so the new entry joins the saved list.
		SearchHistory p = SearchHistory.getInstance(this);
		p.load();
		p.add(query);

	}

	public final void openResult(int id) {
		// For example, id 1234 is looked up in tables_html, while id 40001 is resolved through
		// getElement and opened at that element's order number.
		if (id < 40000) {// ids below 40000 are tables
			BookSearchDb db = searchDb;
			// The id is passed as a bound selection argument, not written into the selection
			// string.
			Cursor cursor = db.database.query("tables_html", new String[]{"_id", "tablename", "description"},
					"_id = ?", new String[]{Integer.valueOf(id).toString()}, null, null, null);
			// The item stays null when no row matches the id.
			TableItem tableItem = null;
			try {
				if (cursor.moveToFirst()) {
					tableItem = new TableItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
					// The item is tagged with the database's source before it is passed to the
					// table viewer.
					tableItem.setSource(db.source);
				}
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

			Intent i1 = new Intent(this, BookTableViewActivity.class);
			i1.putExtra("tableItem", tableItem);
			startActivity(i1);
		} else {
			BaseElement b=searchDb.getElement(id);
			Intent i=new Intent(this,BookActivity.class);
			i.putExtra("page",b.getOrderNum());
			// The query goes to the book page along with the page number.
			i.putExtra("query",query);
			startActivity(i);
		}
	}





}
