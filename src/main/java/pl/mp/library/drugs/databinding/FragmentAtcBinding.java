/*
 * View binding for the fragment_atc layout: a button, a RecyclerView and two text views under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind resolves every
 * child once and returns a binding with typed references, or throws if any child is absent.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAtcBinding {

    private final ConstraintLayout rootView;
    public final Button btnShowItems;
    public final RecyclerView recyclerView;
    public final TextView tvAtcCode;
    public final TextView tvAtcName;

    private FragmentAtcBinding(ConstraintLayout rootView, Button btnShowItems, RecyclerView recyclerView, TextView tvAtcCode, TextView tvAtcName) {
        this.rootView = rootView;
        this.btnShowItems = btnShowItems;
        this.recyclerView = recyclerView;
        this.tvAtcCode = tvAtcCode;
        this.tvAtcName = tvAtcName;
    }

    public static FragmentAtcBinding bind(View view) {
        // Lookups run btn_showItems, recycler_view, tv_atcCode, tv_atcName; id is updated before
        // each one so the message can name the one that failed.
        int id = R.id.btn_showItems;
        Button btnShowItems = (Button) ViewBindings.findChildViewById(view, id);
        if (btnShowItems != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_atcCode;
                TextView tvAtcCode = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvAtcCode != null) {
                    id = R.id.tv_atcName;
                    TextView tvAtcName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvAtcName != null) {
                        return new FragmentAtcBinding((ConstraintLayout) view, btnShowItems, recyclerView, tvAtcCode, tvAtcName);
                    }
                }
            }
        }
        // For example, if tv_atcCode is missing, the first two lookups pass, id is
        // R.id.tv_atcCode, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentAtcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attachment is done
        // separately by addView when requested.
        View root = layoutInflater.inflate(R.layout.fragment_atc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentAtcBinding inflate(LayoutInflater layoutInflater) {
        // Overload for callers with no parent; the root is neither attached nor given parent
        // layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
