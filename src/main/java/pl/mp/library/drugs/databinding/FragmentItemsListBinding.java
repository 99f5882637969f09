/*
 * Binds the fragment_items_list layout, rooted in a ConstraintLayout, to seven typed fields: an
 * image, a plain view, a linear layout, a recycler view and three text views. The inflate
 * overloads create the layout and pass its root to bind. bind resolves the ids one by one and
 * throws on the first one missing, so a returned binding has every field set.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemsListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; the other fields are views found by id under it.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageView2;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so the layout may
     * use any view class for this id.
     */
    @androidx.annotation.NonNull
    public final View promoAccent;

    @androidx.annotation.NonNull
    public final LinearLayout promoItemAdLayout;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView textView2;

    @androidx.annotation.NonNull
    public final TextView textView3;

    @androidx.annotation.NonNull
    public final TextView tvPromoName;

    private FragmentItemsListBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView imageView2, @androidx.annotation.NonNull View promoAccent, @androidx.annotation.NonNull LinearLayout promoItemAdLayout, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull TextView textView3, @androidx.annotation.NonNull TextView tvPromoName) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.promoAccent = promoAccent;
        this.promoItemAdLayout = promoItemAdLayout;
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvPromoName = tvPromoName;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentItemsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so no layout params come from a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentItemsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, and
        // addView does the attaching separately. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_items_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentItemsListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Lookups run in this fixed order and id is updated before each one, so the exception
        // after the block names the first missing id. For example, with promo_item_ad_layout
        // absent, id equals R.id.promo_item_ad_layout when the break happens.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.promo_accent;
            View promoAccent = ViewBindings.findChildViewById(rootView, id);
            if (promoAccent == null) {
                break missingId;
            }

            id = R.id.promo_item_ad_layout;
            LinearLayout promoItemAdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (promoItemAdLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_promo_name;
            TextView tvPromoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPromoName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, a check reached
            // only after all seven ids were found.
            return new FragmentItemsListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageView2, promoAccent, promoItemAdLayout, recyclerView, textView2, textView3, tvPromoName);
        }
        // getResourceName turns the numeric id back into its full resource name for the message,
        // and it is called only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
