/*
 * Binds the fragment_search layout, rooted in a ConstraintLayout, to a divider view, a
 * RecyclerView and an appcompat SearchView. inflate creates the layout and forwards its root to
 * bind. bind looks up the three ids in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Plain View, since bind stores the lookup result for divider without a cast.
     */
    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * The androidx.appcompat SearchView, not the framework android.widget.SearchView; the view at
     * this id must be of the appcompat class for the cast in bind to succeed.
     */
    @androidx.annotation.NonNull
    public final SearchView searchView;

    private FragmentSearchBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SearchView searchView) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the fragment_search root rather than the parent; when
        // attachToParent is true the caller must supply a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id tracks the current lookup so the throw below can name it. For example, if only
        // searchView is missing, divider and recycler_view resolve and the message names
        // R.id.searchView.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new FragmentSearchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, divider, recyclerView, searchView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
