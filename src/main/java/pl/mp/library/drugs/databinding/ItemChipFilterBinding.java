/*
 * Binds the item_chip_filter layout, which consists of a single Material Chip as its root, so the
 * binding holds only that view and needs no id lookup.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import pl.mp.library.drugs.R;

public final class ItemChipFilterBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final Chip rootView;

    private ItemChipFilterBinding(@androidx.annotation.NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public Chip getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemChipFilterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemChipFilterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the Chip rather than the parent; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_chip_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemChipFilterBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null root gives a NullPointerException with the message "rootView", and a non-null
        // root that is not a Chip fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Chip castView = (Chip) rootView;
        return new ItemChipFilterBinding(castView);
    }
}
