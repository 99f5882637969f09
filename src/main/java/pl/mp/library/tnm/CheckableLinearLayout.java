/*
 * Makes a whole LinearLayout row act as a Checkable item by reading and changing the checked state
 * of a CheckedTextView child. The child is looked up once in onFinishInflate. Until then, or when
 * no such child exists, isChecked returns false and setChecked and toggle do nothing.
 */
package pl.mp.library.tnm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * Set only in onFinishInflate; children added afterwards are never considered.
     */
    public CheckedTextView checkedView;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int i = 0;
        int size = getChildCount();

        // The checked state is delegated to the last CheckedTextView child
        while (i < size) {
            View v = getChildAt(i);
            if (v instanceof CheckedTextView) {
                checkedView = (CheckedTextView) v;
            }
            i++;
        }

    }

    @Override
    public final boolean isChecked() {
        return this.checkedView != null && this.checkedView.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checkedView != null) {
            this.checkedView.setChecked(checked);
        }
    }

    @Override
    public final void toggle() {
        if (this.checkedView != null) {
            this.checkedView.toggle();
        }
    }
}
