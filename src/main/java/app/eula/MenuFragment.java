/*
 * Shows three menu entries (ICD-10, ICD-9, eWUS) in a vertical RecyclerView and opens the matching
 * screen when one is tapped. onCreateView inserts the items in a fixed order, and the adapter
 * reports taps back to onClick by position, so the positions checked there must keep matching that
 * insertion order.
 */
package app.eula;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.DividerDecoration;
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter;
import pl.mp.library.appbase.model.SimpleMenuItem;
import pl.mp.library.icd.IcdActivity;

public class MenuFragment extends Fragment implements SimpleRecyclerViewAdapter.SimpleAdapterClickHandler {

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment machinery attaches the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.view_recyclerview, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        ArrayList arrayList = new ArrayList();
        // Each item takes title, description and a color resource.
        arrayList.add(0, new SimpleMenuItem(getString(R.string.icd10), getString(R.string.icd10_descr), R.color.app_calc));
        arrayList.add(1, new SimpleMenuItem(getString(R.string.icd9), getString(R.string.icd9_descr), R.color.app_meds_primary));
        arrayList.add(2, new SimpleMenuItem(getString(R.string.ewus), getString(R.string.ewus_descr), R.color.app_consulting));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the list in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // Passing this as the click handler routes taps to onClick below.
        recyclerView.setAdapter(new SimpleRecyclerViewAdapter(arrayList, this, R.layout.list_item_menu));
        return inflate;
    }

    @Override // pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter.SimpleAdapterClickHandler
    public final void onClick(int position) {
        // Positions 0 and 1 both open IcdActivity and differ only in the name extra, icd10 or
        // icd9.
        if (position == 0) {
            Intent intent = new Intent(getActivity(), IcdActivity.class);
            intent.putExtra("name", "icd10");
            startActivity(intent);
        } else if (position == 1) {
            Intent intent2 = new Intent(getActivity(), IcdActivity.class);
            intent2.putExtra("name", "icd9");
            startActivity(intent2);
        } else {
            // Any position other than 0, 1 or 2 is ignored.
            if (position != 2) {
                return;
            }
            // The eWUS screen is opened by class name.
            startActivity(new Intent().setClassName(requireContext(), "pl.mp.library.ewus.EwusActivity"));
        }
    }
}
