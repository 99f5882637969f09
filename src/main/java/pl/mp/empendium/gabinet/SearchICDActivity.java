/*
 * Runs ICD searches and resolves ICD links for the dictionary named by the static
 * ICDProvider.dictionaryType, and finishes at once when that is empty. An ACTION_VIEW without
 * EXTRA_DATA_KEY opens a single element in ICDElementActivity. An ACTION_VIEW with that extra, or
 * an ACTION_SEARCH, fills resultsList through runSearch. runSearch also records each query the
 * first time it is seen, in an icd10 or icd9 history table. dbType, which is 2 for icd10 and 1
 * otherwise, chooses the ICDSearchRepository.
 */
package pl.mp.empendium.gabinet;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

import pl.mp.empendium.R;
import pl.mp.empendium.gabinet.data.ICDProvider;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.model.BaseElement;

import common.app.core.icd.ICDSuggestAdapter;
import common.app.core.icd.SearchItemClickListener;
import common.app.core.icd.search.ICDSearchRepository;
import common.app.core.history.SearchHistory;

public class SearchICDActivity extends BaseActivity {
	public ICDSearchRepository searchDb;
	public ListView resultsList;
	public String icdKey;
	public int dbType;

	public final void handleIntent(Intent intent) {        
		if (Intent.ACTION_VIEW.equals(intent.getAction())){
			if(intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY)==null){
				try{
					// The data string comes from getIntent(), not from the argument. onNewIntent
					// calls setIntent before handleIntent, so the two are the same Intent.
					String queryString = getIntent().getDataString();
					if(queryString.startsWith("mpicd10")){
						queryString = queryString.replace("mpicd10://", "");
						BaseElement element = ICDSearchRepository.create(this, 2).findElement(queryString);
						if(element!=null){
							Intent intentElement = new Intent(this, ICDElementActivity.class);
							intentElement.putExtra("icd", "icd10");
							intentElement.putExtra("name", element.getName());
							intentElement.putExtra("pID", element.getId());
							intentElement.putExtra("title", element.getTitle());
							startActivity(intentElement);
						}
						finish();
					}else{
						// Other VIEW URIs use their last path segment as the element id, looked up
						// in the repository for dbType. Any exception in this branch is caught and
						// handed to t.a.a.d.b.
						String query = intent.getData().getLastPathSegment();
						searchDb = ICDSearchRepository.create(this, dbType);
						openElement(query);
					}
				}catch(Exception e){
					t.a.a.d.b(e);
				}
			}else{
				String query = (String) intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY);
				setTitle(getString(R.string.search) + ": '"+query+"'");
				searchDb = ICDSearchRepository.create(this, dbType);
				runSearch(query);
			}
		}else
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				String query = intent.getStringExtra(SearchManager.QUERY);
				setTitle(getString(R.string.search) + ": '"+query+"'");
				searchDb = ICDSearchRepository.create(this, dbType);
				runSearch(query);
			}
	}
	
	/**
	 * Requires searchDb to be set and findElement to return an element for id. The element's name,
	 * id and title, plus the current icdKey, become the extras for ICDElementActivity.
	 */
	public final void openElement(String id){
		BaseElement element = searchDb.findElement(id);
		Intent intentElement = new Intent(this, ICDElementActivity.class);
		intentElement.putExtra("icd", icdKey);
		intentElement.putExtra("name", element.getName());
		intentElement.putExtra("pID", element.getId());
		intentElement.putExtra("title", element.getTitle());
		startActivity(intentElement);
	}

	/**
	 * resultsList and searchDb must already be set. The do-while reads a row before moveToNext, so
	 * it relies on the cursor already being positioned on a row. Each row becomes a BaseElement
	 * with id 0, the TEXT_2 column and then the TEXT_1 column.
	 */
	public final void runSearch(String query){
		resultsList.setOnItemClickListener(new SearchItemClickListener(this));
		ArrayList<BaseElement> items = new ArrayList<BaseElement>();
		Cursor cursor = searchDb.search(query, new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2});
		if(cursor!=null){
			try{
				do{
					items.add(new BaseElement(0, cursor.getString(1), cursor.getString(0)));	
				}
				while (cursor.moveToNext());
			}
			finally{
				if(!cursor.isClosed())
					cursor.close();
			}
		}
		resultsList.setAdapter(new ICDSuggestAdapter(this, R.layout.list_item_icd_tree, items));

		long result = 0L;
		boolean isNew = false;
		// isNew becomes true when the query is already in the history list. Only queries not yet
		// present are inserted into the table, appended to the in-memory list and re-sorted.
		// Searching the same word twice writes one row. Keys other than icd10 and icd9 record
		// nothing.
		if(icdKey.equals("icd10")){
			SearchHistory dbHistory = SearchHistory.getInstance(this);
			dbHistory.open();
			dbHistory.loadIcd10Queries();
			for(String item: dbHistory.icd10Queries)
				if(item.equals(query)){
					isNew = true;
					break;
				}
			if(!isNew){	
				ContentValues initialValues = new ContentValues();
				initialValues.putNull(BaseColumns._ID);
				initialValues.put("query", query);
				result = dbHistory.dbHelper.getWritableDatabase().insert("icd10_search", null, initialValues);
				dbHistory.icd10Queries.add(query);
				Collections.sort( dbHistory.icd10Queries );
			}
		}else
			if(icdKey.equals("icd9")){
				SearchHistory dbHistory = SearchHistory.getInstance(this);
				dbHistory.open();
				dbHistory.loadIcd9Queries();
				for(String item: dbHistory.icd9Queries)
					if(item.equals(query)){
						isNew = true;
						break;
					}
				if(!isNew){	
					ContentValues initialValues = new ContentValues();
					initialValues.putNull(BaseColumns._ID);
					initialValues.put("query", query);
					result = dbHistory.dbHelper.getWritableDatabase().insert("icd9_search", null, initialValues);
					dbHistory.icd9Queries.add(query);
					Collections.sort( dbHistory.icd9Queries );
				}			
			}
	}

	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The key comes from the static field set by the ICD list and element screens, not from
		// the Intent. An empty or null key finishes the activity before any list work.
		icdKey = ICDProvider.dictionaryType;
		if(TextUtils.isEmpty(icdKey)){
			finish();
			return;
		}
		if(icdKey.equals("icd10")){
			dbType = 2;
		}else{
			dbType = 1;
		}
		
		resultsList = (ListView) findViewById(R.id.medsListView);
		// Get the intent, verify the action and get the query
		Intent intent = getIntent();
		// A VIEW link without EXTRA_DATA_KEY is handled and then the activity finishes, so no
		// result list stays on screen. ACTION_SEARCH is handled inline, the same way handleIntent
		// does it.
		if (Intent.ACTION_VIEW.equals(intent.getAction())){
			if(intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY)==null){
				handleIntent(intent);
				finish();
			}else{
				setTitle(getString(R.string.search) + ": '"+intent.getSerializableExtra(SearchManager.EXTRA_DATA_KEY)+"'");
				handleIntent(intent);
			}
		}else
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				String query = intent.getStringExtra(SearchManager.QUERY);
				setTitle(getString(R.string.search) + ": '"+query+"'");
				searchDb = ICDSearchRepository.create(this, dbType);
				runSearch(query);
			}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
