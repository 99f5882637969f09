/*
 * Recolours the PESEL field and updates the status label after every edit, using PeselValidator on
 * the field's full current text; the before and on-change callbacks do nothing.
 */
package app.belvilix;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import validation.PeselValidator;

public final class PeselTextWatcher implements TextWatcher {
    public final EwusFragment fragment;
    public final TextView view;

    public PeselTextWatcher(final EwusFragment fragment, final TextView textView) {
        this.fragment = fragment;
        this.view = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is read from the watched view rather than from editable; both hold the same
        // content when the watcher is attached to that view, as EwusFragment does.
        if (PeselValidator.isValid(view.getText().toString())) {
            fragment.peselCorrectText.setText("Numer poprawny");
            view.setTextColor(EwusFragment.PESEL_VALID_COLOR);
        } else {
            fragment.peselCorrectText.setText("Numer niepoprawny");
            view.setTextColor(EwusFragment.PESEL_INVALID_COLOR);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
