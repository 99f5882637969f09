/*
 * Binds the item_left_icon layout, a ConstraintLayout root with an ImageView and a TextView found
 * by id. The root is also published as the coordinatorLayout field, taken by a cast rather than a
 * lookup. As a result, the missing-view exception can only name iv_icon or tv_text.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLeftIconBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The root ConstraintLayout itself, the same reference getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout coordinatorLayout;

    @androidx.annotation.NonNull
    public final ImageView ivIcon;

    @androidx.annotation.NonNull
    public final TextView tvText;

    private ItemLeftIconBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout coordinatorLayout, @androidx.annotation.NonNull ImageView ivIcon, @androidx.annotation.NonNull TextView tvText) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemLeftIconBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemLeftIconBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root requires false here. The parent, when given, only supplies
        // layout params, and attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_left_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemLeftIconBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Taken by a cast with no lookup or null check; a root of another class throws
            // ClassCastException before iv_icon is searched.
            ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

            // Assigning id before the lookup lets the throw after the block name this view; if
            // iv_icon is missing, tv_text is never looked up.
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemLeftIconBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, coordinatorLayout, ivIcon, tvText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
