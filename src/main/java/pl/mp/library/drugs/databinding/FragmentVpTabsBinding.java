/*
 * Binds the fragment_vp_tabs layout, a LinearLayout root holding a ViewPager that bind finds by
 * the pager id. If that one lookup fails, bind throws a NullPointerException naming the id.
 * Otherwise it casts the root to LinearLayout and stores both views.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVpTabsBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The androidx.viewpager ViewPager, not ViewPager2; the view with id pager must be of this
     * class.
     */
    @androidx.annotation.NonNull
    public final ViewPager pager;

    private FragmentVpTabsBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ViewPager pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentVpTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentVpTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the LinearLayout root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_vp_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentVpTabsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // With only one lookup, the label still gives the same single exit as the multi-view
        // bindings, and id can only be R.id.pager when the break is taken.
        missingId: {
            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new FragmentVpTabsBinding((LinearLayout) rootView, pager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
