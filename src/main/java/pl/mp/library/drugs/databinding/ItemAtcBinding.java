/*
 * Binds the item_atc layout, a ConstraintLayout root with two TextViews found by id. The root is
 * also exposed as the public linearLayout field, so bind takes it by a cast rather than a lookup.
 * Only the two text views can trigger the missing-view exception.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAtcBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Holds the root ConstraintLayout itself, the same reference getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout linearLayout;

    @androidx.annotation.NonNull
    public final TextView tvCode;

    @androidx.annotation.NonNull
    public final TextView tvSinglelineText;

    private ItemAtcBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout linearLayout, @androidx.annotation.NonNull TextView tvCode, @androidx.annotation.NonNull TextView tvSinglelineText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.tvCode = tvCode;
        this.tvSinglelineText = tvSinglelineText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemAtcBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemAtcBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item_atc root; with attachToParent true the parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.item_atc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemAtcBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The cast is the first step inside the block and has no null check, so a root that is
            // not a ConstraintLayout throws ClassCastException before any id lookup.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            // id is set before each of the two lookups, so after a break it names the missing
            // view, for example R.id.tv_singleline_text when only tv_code is found.
            id = R.id.tv_code;
            TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_singleline_text;
            TextView tvSinglelineText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSinglelineText == null) {
                break missingId;
            }

            return new ItemAtcBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, linearLayout, tvCode, tvSinglelineText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
