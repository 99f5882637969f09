/*
 * Binds the fragment_recycler_view layout, whose root is itself a RecyclerView, so bind needs no
 * id lookup and both fields refer to one object.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import pl.mp.library.drugs.R;

public final class FragmentRecyclerViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RecyclerView rootView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    private FragmentRecyclerViewBinding(@androidx.annotation.NonNull RecyclerView rootView, @androidx.annotation.NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the RecyclerView itself; attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentRecyclerViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Unlike the id-based bindings, this one rejects a null root here with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the recycler view
        RecyclerView castView = (RecyclerView) rootView;
        // Passing castView twice makes getRoot() and recyclerView the same reference; a root of
        // another class has already failed the cast with ClassCastException.
        return new FragmentRecyclerViewBinding(castView, castView);
    }
}
