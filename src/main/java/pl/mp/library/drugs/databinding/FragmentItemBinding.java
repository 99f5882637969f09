/*
 * Binds the views of the fragment_item layout, whose root is a NestedScrollView, to typed final
 * fields so callers skip repeated id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which hand the new root to bind, or call bind directly on a view tree they
 * already hold. bind looks up ten child ids in a fixed order and builds the object only when every
 * one is found. The first absent id ends the lookup and is named in the thrown exception. Once
 * built, the binding only holds references and does no further lookup.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.mp.library.appbase.custom.MPWebView;
import pl.mp.library.appbase.custom.VectorImageSelector;
import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and reached through getRoot, so the ViewBinding contract returns the layout's
     * top-level NestedScrollView.
     */
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    @androidx.annotation.NonNull
    public final TextView itemDescDetailHeader;

    @androidx.annotation.NonNull
    public final WebView layoutRefunds;

    @androidx.annotation.NonNull
    public final RecyclerView listviewProperties;

    @androidx.annotation.NonNull
    public final VectorImageSelector starButton;

    @androidx.annotation.NonNull
    public final RecyclerView substRecyclerView;

    @androidx.annotation.NonNull
    public final TextView textView;

    @androidx.annotation.NonNull
    public final TextView tvFirm;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvPriceHeader;

    @androidx.annotation.NonNull
    public final MPWebView webviewDescription;

    /**
     * Private so that instances come only from bind, after every required view has been found.
     */
    private FragmentItemBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView, @androidx.annotation.NonNull TextView itemDescDetailHeader, @androidx.annotation.NonNull WebView layoutRefunds, @androidx.annotation.NonNull RecyclerView listviewProperties, @androidx.annotation.NonNull VectorImageSelector starButton, @androidx.annotation.NonNull RecyclerView substRecyclerView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView tvFirm, @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvPriceHeader, @androidx.annotation.NonNull MPWebView webviewDescription) {
        this.rootView = rootView;
        this.itemDescDetailHeader = itemDescDetailHeader;
        this.layoutRefunds = layoutRefunds;
        this.listviewProperties = listviewProperties;
        this.starButton = starButton;
        this.substRecyclerView = substRecyclerView;
        this.textView = textView;
        this.tvFirm = tvFirm;
        this.tvName = tvName;
        this.tvPriceHeader = tvPriceHeader;
        this.webviewDescription = webviewDescription;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes get no params
        // from a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because with true the inflater
        // would return the parent instead of the layout root, and bind needs the layout root; the
        // parent is still passed so it can supply layout params.
        View root = inflater.inflate(R.layout.fragment_item, parent, false);
        // When attachToParent is true the parent must not be null, or addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to the same throw below. id is set
        // before each lookup, so after a break it still holds the id that was not found. For
        // example, if tv_firm is absent, the six earlier lookups succeed, id is R.id.tv_firm, and
        // the exception names that resource.
        missingId: {
            id = R.id.itemDescDetailHeader;
            // Each cast assumes the layout declares this id on a view of the matching type; a
            // different type raises ClassCastException here rather than the missing-view
            // exception.
            TextView itemDescDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemDescDetailHeader == null) {
                break missingId;
            }

            id = R.id.layout_refunds;
            WebView layoutRefunds = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (layoutRefunds == null) {
                break missingId;
            }

            id = R.id.listview_properties;
            RecyclerView listviewProperties = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listviewProperties == null) {
                break missingId;
            }

            id = R.id.star_button;
            VectorImageSelector starButton = (VectorImageSelector) ViewBindings.findChildViewById(rootView, id);
            if (starButton == null) {
                break missingId;
            }

            id = R.id.subst_recycler_view;
            RecyclerView substRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (substRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_firm;
            TextView tvFirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirm == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price_header;
            TextView tvPriceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHeader == null) {
                break missingId;
            }

            id = R.id.webview_description;
            MPWebView webviewDescription = (MPWebView) ViewBindings.findChildViewById(rootView, id);
            if (webviewDescription == null) {
                break missingId;
            }

            // The root cast requires the view given to bind to be a NestedScrollView, so binding
            // the root of a different layout fails here even when all ten ids exist.
            return new FragmentItemBinding((androidx.core.widget.NestedScrollView) rootView, itemDescDetailHeader, layoutRefunds, listviewProperties, starButton, substRecyclerView, textView, tvFirm, tvName, tvPriceHeader, webviewDescription);
        }
        // Reached only on a break; the message names the resource, for example "Missing required
        // view with ID: " followed by the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
