/*
 * View binding for the activity_drugs_version layout. inflate builds the view tree, and bind finds
 * the toolbar and three text views in it, keeping typed references so callers avoid repeated
 * lookups. Unless every child is found, no binding is produced.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import pl.mp.library.drugs.R;


public final class ActivityDrugsVersionBinding {

    /**
     * The layout's root, which bind casts to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvAppVersion;
    public final TextView tvDbDate;
    public final TextView tvRefundDate;

    private ActivityDrugsVersionBinding(LinearLayout rootView, Toolbar toolbar, TextView tvAppVersion, TextView tvDbDate, TextView tvRefundDate) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvAppVersion = tvAppVersion;
        this.tvDbDate = tvDbDate;
        this.tvRefundDate = tvRefundDate;
    }

    public static ActivityDrugsVersionBinding bind(View view) {
        // id always holds the ID currently being looked up, so the exception below names the first
        // child that was missing.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.tv_app_version;
            TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAppVersion != null) {
                id = R.id.tv_db_date;
                TextView tvDbDate = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvDbDate != null) {
                    id = R.id.tv_refund_date;
                    TextView tvRefundDate = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvRefundDate != null) {
                        return new ActivityDrugsVersionBinding((LinearLayout) view, toolbar, tvAppVersion, tvDbDate, tvRefundDate);
                    }
                }
            }
        }
        // Reached only when some child is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityDrugsVersionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters; the
        // root is added by hand when requested, then bound.
        View root = layoutInflater.inflate(R.layout.activity_drugs_version, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityDrugsVersionBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent layout parameters and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
