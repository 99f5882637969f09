package app.belvilix;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.h2_2;
import androidx.lifecycle.z_2;

import binders.HistoryViewBinder;
import checks.StateErrors;
import loaders.QueryLoader;
import loading.LoaderHost;
import loading.LoaderObserver;
import loading.LoaderRecord;
import loading.LoaderStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pl.mp.empendium.R;
import pl.mp.library.ewus.data.EwusProvider;

/**
 * Lists history rows from EwusProvider through the loader with id 0. The sort order comes from
 * sortMode, read when the loader is created.
 */
public class SearchResultsFragment extends h2_2 {

    public androidx.cursoradapter.widget.f_2 adapter;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("pl_PL"));
    /**
     * "1" sorts by pesel and "2" by surname. "0" and any other value fall back to newest
     * check_date first.
     */
    public String sortMode = "0";

    public final QueryLoader createCursorLoader() {
        // Must hold every column named in mWhereClause below, plus "_id".
        String[] PROJECTION = {"_id", "ident", "name", "surname", "pesel", "check_date", "ubezp_status"};
        String sortOrder = "check_date desc";
        if (sortMode.equals("1")) sortOrder= "pesel";
        if (sortMode.equals("2")) sortOrder= "surname";
        return new QueryLoader(getActivity(), EwusProvider.contentUri, PROJECTION, sortOrder);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Matched to mDataView by position: ident fills itemIdentText and ubezp_status fills
        // itemStatusImage. Both arrays need the same length and order.
        final String[] mWhereClause = new String[]{"ident", "name", "surname", "pesel", "check_date", "ubezp_status"};
        final int[] mDataView = new int[] { R.id.itemIdentText, R.id.tv_name, R.id.itemSurnameText, R.id.itemPeselText, R.id.itemDateText, R.id.itemStatusImage };

        LoaderHost mbm = (LoaderHost) getLoaderManager();
        LoaderStore store = mbm.state;
        // Each guard raises and returns before any loader or adapter is touched. Nothing is
        // registered while another loader is being created, or off the main thread.
        if (store.creatingLoader) {
            StateErrors.raise("Called while creating a loader");
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            StateErrors.raise("initLoader must be called on the main thread");
            return;
        }

        // Reuse the loader with id 0 if it already exists, otherwise create it
        LoaderRecord record = (LoaderRecord) store.loaders.get(0);
        if (record == null) {
            mbm.createAndInstallLoader(null, this);
        } else {
            // An existing record gets a fresh observer for this fragment. Any previous observer is
            // passed to j before owner and observer are overwritten, so the record keeps only the
            // newest pair.
            z_2 owner = (z_2) mbm.lifecycleOwner;
            LoaderObserver observer = new LoaderObserver(record.loader, this);
            record.e(owner, observer);
            LoaderObserver previous = record.observer;
            if (previous != null) {
                record.j(previous);
            }
            record.owner = owner;
            record.observer = observer;
        }

        Context context = getActivity().getApplicationContext();

        androidx.cursoradapter.widget.f_2 adapter = new androidx.cursoradapter.widget.f_2();
        adapter.init(context, null, 2);
        adapter.t = R.layout.ewus_item_layout;
        adapter.s = R.layout.ewus_item_layout;
        adapter.u = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.x = -1;
        adapter.w = mDataView;
        adapter.z = mWhereClause;
        adapter.v = null;
        this.adapter=adapter;
        adapter.y = new HistoryViewBinder(this);
        h(adapter);
        i(false, true);

        g();

        // A null y ends in StateErrors.raise and no empty text. setEmptyView only runs while B is
        // still null.
        if(y !=null){
            y.setText("Brak wpisów w historii");
            if(B==null){
                w.setEmptyView(y);
            }
            B = "Brak wpisów w historii";
        }
        else
            StateErrors.raise("Can't be used with a custom content view");
    }
}
