/*
 * Shows classification details taken from the fragment arguments: the two text views receive the
 * grades and histological-type strings, and the licence view gets a click listener bound to this
 * fragment. Arguments must be set before the view is created, since both lookups read them.
 */
package app.tnm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pl.mp.empendium.R;
import app.dialog.ClickListener;

/**
 * Fragment z informacjami o klasyfikacji
 *
 */
public class ClassificationFragment extends Fragment {
    public TextView historyl;
    public TextView typeh;
    public TextView licencel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);

        historyl = view.findViewById(R.id.text1);
        typeh = view.findViewById(R.id.text2);
        licencel = view.findViewById(R.id.txtLicence);
        TextView headerTextView = view.findViewById(R.id.headerTextView);

        historyl.setText(getArguments().getString("classification_grades"));

        typeh.setText(getArguments().getString("classification_histological_type"));

        licencel.setOnClickListener(new ClickListener(8, this));


        return view;
    }
}
