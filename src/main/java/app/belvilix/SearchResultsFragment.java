/*
 * Lists saved check results from EwusProvider through a loader-backed cursor adapter, with each
 * row bound by HistoryViewBinder. onActivityCreated starts loader 0 and installs an adapter that
 * has no cursor yet. onCreateLoader builds the query, onLoadFinished swaps the cursor in and
 * reveals the list, and onLoaderReset drops the cursor.
 */
package app.belvilix;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import binders.HistoryViewBinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pl.mp.empendium.R;
import pl.mp.library.ewus.data.EwusProvider;

public class SearchResultsFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public SimpleCursorAdapter adapter;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("pl_PL"));
    /**
     * Chooses the sort in createCursorLoader: "1" sorts by pesel, "2" by surname, and any other
     * value puts the newest check first.
     */
    public String sortMode = "0";

    public final CursorLoader createCursorLoader() {
        // _id has to be in the projection because cursor adapters require that column.
        String[] PROJECTION = {"_id", "ident", "name", "surname", "pesel", "check_date", "ubezp_status"};
        String sortOrder = "check_date desc";
        if (sortMode.equals("1")) sortOrder= "pesel";
        if (sortMode.equals("2")) sortOrder= "surname";
        return new CursorLoader(getActivity(), EwusProvider.CONTENT_URI, PROJECTION, null, null, sortOrder);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Column names and view ids are paired by position, so both arrays must keep the same
        // order and length.
        final String[] mWhereClause = new String[]{"ident", "name", "surname", "pesel", "check_date", "ubezp_status"};
        final int[] mDataView = new int[] { R.id.itemIdentText, R.id.tv_name, R.id.itemSurnameText, R.id.itemPeselText, R.id.itemDateText, R.id.itemStatusImage };

        // Reuse the loader with id 0 if it already exists, otherwise create it
        LoaderManager.getInstance(this).initLoader(0, null, this);

        Context context = getActivity().getApplicationContext();

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, R.layout.ewus_item_layout, null, mWhereClause, mDataView, 0);
        this.adapter=adapter;
        adapter.setViewBinder(new HistoryViewBinder(this));
        setListAdapter(adapter);
        // The list stays hidden, with a progress indicator, until onLoadFinished delivers the
        // first cursor.
        setListShown(false);

        setEmptyText("Brak wpisów w historii");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releasing the cursor here keeps the adapter from reading it after the loader closes it.
        adapter.swapCursor(null);
    }
}
