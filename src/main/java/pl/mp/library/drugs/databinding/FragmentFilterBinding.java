/*
 * View binding for the fragment_filter layout, a filter panel under a NestedScrollView root. It
 * exposes four chip groups (availability, dosage, form, pack), five image buttons and four text
 * views. bind resolves all thirteen children in a fixed order. It either returns a binding holding
 * every reference or throws, naming the first child it could not find. inflate builds the view
 * tree from the layout and then binds it.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFilterBinding {

    /**
     * The root view, cast to NestedScrollView in bind and returned by getRoot.
     */
    private final NestedScrollView rootView;
    public final ImageButton btnAvailabilityAll;
    public final ImageButton btnDosageAll;
    public final ImageButton btnFormAll;
    public final ImageButton btnPackAll;
    public final ImageButton btnResetFilter;
    /**
     * Chip containers for the four filter categories; individual chips are not held by this
     * binding.
     */
    public final ChipGroup layoutAvailability;
    public final ChipGroup layoutDosage;
    public final ChipGroup layoutForm;
    public final ChipGroup layoutPack;
    public final TextView tvAvailability;
    public final TextView tvContent;
    public final TextView tvDosage;
    public final TextView tvForm;

    /**
     * Called only from bind, after every argument has been checked non-null.
     */
    private FragmentFilterBinding(NestedScrollView rootView, ImageButton btnAvailabilityAll, ImageButton btnDosageAll, ImageButton btnFormAll, ImageButton btnPackAll, ImageButton btnResetFilter, ChipGroup layoutAvailability, ChipGroup layoutDosage, ChipGroup layoutForm, ChipGroup layoutPack, TextView tvAvailability, TextView tvContent, TextView tvDosage, TextView tvForm) {
        this.rootView = rootView;
        this.btnAvailabilityAll = btnAvailabilityAll;
        this.btnDosageAll = btnDosageAll;
        this.btnFormAll = btnFormAll;
        this.btnPackAll = btnPackAll;
        this.btnResetFilter = btnResetFilter;
        this.layoutAvailability = layoutAvailability;
        this.layoutDosage = layoutDosage;
        this.layoutForm = layoutForm;
        this.layoutPack = layoutPack;
        this.tvAvailability = tvAvailability;
        this.tvContent = tvContent;
        this.tvDosage = tvDosage;
        this.tvForm = tvForm;
    }

    /**
     * Each lookup is nested inside the previous success, so the search stops at the first missing
     * child; id is reassigned just before each lookup to track it.
     */
    public static FragmentFilterBinding bind(View view) {
        // Order: the five buttons, then the four chip groups, then the four text views; this order
        // decides which view is reported when several are absent.
        int id = R.id.btn_availability_all;
        ImageButton btnAvailabilityAll = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnAvailabilityAll != null) {
            id = R.id.btn_dosage_all;
            ImageButton btnDosageAll = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnDosageAll != null) {
                id = R.id.btn_form_all;
                ImageButton btnFormAll = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (btnFormAll != null) {
                    id = R.id.btn_pack_all;
                    ImageButton btnPackAll = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (btnPackAll != null) {
                        id = R.id.btn_reset_filter;
                        ImageButton btnResetFilter = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (btnResetFilter != null) {
                            id = R.id.layout_availability;
                            ChipGroup layoutAvailability = (ChipGroup) ViewBindings.findChildViewById(view, id);
                            if (layoutAvailability != null) {
                                id = R.id.layout_dosage;
                                ChipGroup layoutDosage = (ChipGroup) ViewBindings.findChildViewById(view, id);
                                if (layoutDosage != null) {
                                    id = R.id.layout_form;
                                    ChipGroup layoutForm = (ChipGroup) ViewBindings.findChildViewById(view, id);
                                    if (layoutForm != null) {
                                        id = R.id.layout_pack;
                                        ChipGroup layoutPack = (ChipGroup) ViewBindings.findChildViewById(view, id);
                                        if (layoutPack != null) {
                                            id = R.id.tv_availability;
                                            TextView tvAvailability = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvAvailability != null) {
                                                id = R.id.tv_content;
                                                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvContent != null) {
                                                    id = R.id.tv_dosage;
                                                    TextView tvDosage = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvDosage != null) {
                                                        id = R.id.tv_form;
                                                        TextView tvForm = (TextView) ViewBindings.findChildViewById(view, id);
                                                        // Reached only after all thirteen lookups found
                                                        // their views.
                                                        if (tvForm != null) {
                                                            // The root is cast to NestedScrollView here, after
                                                            // all children were found; a different root class
                                                            // throws ClassCastException.
                                                            return new FragmentFilterBinding((NestedScrollView) view, btnAvailabilityAll, btnDosageAll, btnFormAll, btnPackAll, btnResetFilter, layoutAvailability, layoutDosage, layoutForm, layoutPack, tvAvailability, tvContent, tvDosage, tvForm);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_availability missing, nine lookups succeed, id equals
        // R.id.tv_availability, and the message ends with that resource name, ending in
        // id/tv_availability.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent false keeps inflate from attaching; the parent, if any, still informs the
        // root's layout parameters, and addView attaches the root only on request, before binding.
        View root = layoutInflater.inflate(R.layout.fragment_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentFilterBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, for callers that attach the root themselves.
        return inflate(layoutInflater, null, false);
    }

    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
