/*
 * View binding for the activity_search layout, whose CoordinatorLayout root holds an app bar,
 * tabs, a toolbar and a fragment container. bind checks each required child in turn and throws,
 * naming the first one missing. inflate builds the tree and calls bind.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding {
    public final AppBarLayout appbar;

    private final CoordinatorLayout rootView;
    /**
     * Same object as rootView; the root is exposed under this name too.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final FragmentContainerView navHostFragment;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    private ActivitySearchBinding(CoordinatorLayout rootView,
                                  AppBarLayout appbar,
                                  CoordinatorLayout coordinatorLayout,
                                  FragmentContainerView navHostFragment, TabLayout tabs, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.navHostFragment = navHostFragment;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    public static ActivitySearchBinding bind(View view) {
        // Children are looked up in the order appbar, nav_host_fragment, tabs, toolbar, and id
        // tracks the current one for the error message.
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appbar != null) {
            // The root is cast only after appbar is found; a root of another class throws
            // ClassCastException rather than the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (navHostFragment != null) {
                id = R.id.tabs;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabs != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The root is passed twice, filling both rootView and coordinatorLayout.
                        return new ActivitySearchBinding(coordinatorLayout, appbar, coordinatorLayout, navHostFragment, tabs, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false lets a parent supply layout parameters without
        // attaching; addView runs only when the caller asked for attachment.
        View root = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater) {
        // For callers with no parent: the root is neither attached nor given parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
