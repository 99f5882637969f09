/*
 * Gives typed access to the view_web layout, whose root is an MPWebView; both inflate overloads
 * end in bind.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.custom.MPWebView;

public final class ViewWebBinding {

    public final MPWebView webview;
    private final MPWebView rootView;

    private ViewWebBinding(MPWebView rootView, MPWebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    /**
     * A null view throws NullPointerException, and a non-null view that is not an MPWebView fails
     * the cast.
     */
    public static ViewWebBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            MPWebView webview = (MPWebView)view;
            // The same cast view fills both the root and webview fields.
            return new ViewWebBinding(webview, webview);
        }
    }

    public static ViewWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return this.getRoot_2();
    }

    public static ViewWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the view is added at most once below; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public MPWebView getRoot_2() {
        return rootView;
    }
}
