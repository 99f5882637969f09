/*
 * Binds the fragment_meds_main layout, rooted in a NestedScrollView, to the same ten named views
 * that fragment_item has, with the same field names and types. The inflate overloads produce the
 * root and pass it to bind. bind looks up each id through ViewFinder.findView in a fixed order and
 * constructs the binding only if every lookup returns a view. On the first null result it leaves
 * the lookup block and passes a message naming that id to CastErrors.report instead of throwing.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import o6.CastErrors;

import pl.mp.library.appbase.custom.MPWebView;
import pl.mp.library.appbase.custom.VectorImageSelector;
import pl.mp.library.drugs.R;

import wm.ViewFinder;

public final class FragmentMedsMainBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The layout's outermost view, returned by getRoot; the ten public fields are views resolved
     * from it by id.
     */
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    @androidx.annotation.NonNull
    public final TextView itemDescDetailHeader;

    /**
     * Declared as the framework WebView, while webviewDescription uses MPWebView, so the layout
     * must place a view assignable to each type at the matching id.
     */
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

    private FragmentMedsMainBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView, @androidx.annotation.NonNull TextView itemDescDetailHeader, @androidx.annotation.NonNull WebView layoutRefunds, @androidx.annotation.NonNull RecyclerView listviewProperties, @androidx.annotation.NonNull VectorImageSelector starButton, @androidx.annotation.NonNull RecyclerView substRecyclerView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView tvFirm, @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvPriceHeader, @androidx.annotation.NonNull MPWebView webviewDescription) {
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
    public static FragmentMedsMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes get no params from a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentMedsMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind needs, and the
        // parent only supplies layout params. Calling with attachToParent true and a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_meds_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentMedsMainBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so on a break it holds the id that came back null.
        // For example, if star_button is missing, the three earlier lookups pass and the message
        // names R.id.star_button.
        missingId: {
            id = R.id.itemDescDetailHeader;
            // The cast to each field's type runs on whatever ViewFinder.findView returns; a
            // non-null view of another class at this id raises ClassCastException rather than
            // reaching the missing-id path.
            TextView itemDescDetailHeader = (TextView) ViewFinder.findView(rootView, id);
            if (itemDescDetailHeader == null) {
                break missingId;
            }

            id = R.id.layout_refunds;
            WebView layoutRefunds = (WebView) ViewFinder.findView(rootView, id);
            if (layoutRefunds == null) {
                break missingId;
            }

            id = R.id.listview_properties;
            RecyclerView listviewProperties = (RecyclerView) ViewFinder.findView(rootView, id);
            if (listviewProperties == null) {
                break missingId;
            }

            id = R.id.star_button;
            VectorImageSelector starButton = (VectorImageSelector) ViewFinder.findView(rootView, id);
            if (starButton == null) {
                break missingId;
            }

            id = R.id.subst_recycler_view;
            RecyclerView substRecyclerView = (RecyclerView) ViewFinder.findView(rootView, id);
            if (substRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewFinder.findView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_firm;
            TextView tvFirm = (TextView) ViewFinder.findView(rootView, id);
            if (tvFirm == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price_header;
            TextView tvPriceHeader = (TextView) ViewFinder.findView(rootView, id);
            if (tvPriceHeader == null) {
                break missingId;
            }

            id = R.id.webview_description;
            MPWebView webviewDescription = (MPWebView) ViewFinder.findView(rootView, id);
            if (webviewDescription == null) {
                break missingId;
            }

            // Reached only when all ten lookups gave non-null views; the root must also be a
            // NestedScrollView or this cast fails.
            return new FragmentMedsMainBinding((androidx.core.widget.NestedScrollView) rootView, itemDescDetailHeader, layoutRefunds, listviewProperties, starButton, substRecyclerView, textView, tvFirm, tvName, tvPriceHeader, webviewDescription);
        }
        // The message text matches the one the other bindings throw and is built from the full
        // resource name of the id left in id.
        CastErrors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
