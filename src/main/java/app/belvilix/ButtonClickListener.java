/*
 * Handles the three buttons of the PESEL check screen, choosing behaviour by the mode given at
 * construction: 0 submits, 1 opens the settings screen, and any other value clears the input. It
 * reads and writes views held in public fields of the EwusFragment, so bindViews must have filled
 * them before a click arrives.
 */
package app.belvilix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import validation.PeselValidator;

import pl.mp.library.appbase.custom.Analytics;

import app.eula.EwusLoginTask;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final EwusFragment fragment;

    public ButtonClickListener(final EwusFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // EwusFragment wires mode 0 to the OK button, 1 to the settings button and 2 to the clear
        // button, so 2 takes the default branch.
        switch (mode) {
            case 0: {
                final EwusFragment fragment = this.fragment;
                // The check is started only for a number that passes validation; otherwise the
                // result line shows an error and no request is made.
                if (PeselValidator.isValid(fragment.peselEditText.getText().toString())) {
                    Bundle params = new Bundle();
                    params.putString("app_module", "ewus");
                    Analytics.Companion.log(fragment.requireActivity(), "ewus_check",
                            params);
                    new EwusLoginTask(1, fragment).execute(new String[]{});
                } else {
                    fragment.resultText.setCompoundDrawables(null, null, null, null);
                    fragment.resultText.setTextColor(EwusFragment.NFZ_COLOR_NORMAL);
                    fragment.resultText.setTextSize(16.0F);
                    fragment.resultText.setText(
                            "Niepoprawna długość lub suma kontrolna numeru PESEL pacjenta");
                }
            }
            return;

            case 1: {
                Intent preferencesEwus = new Intent("pl.mp.empendium.preferences.PreferencesEwus");
                Fragment fragment = this.fragment;
                // Restricting the intent to this app's package keeps the action from resolving to
                // another app's activity.
                preferencesEwus.setPackage(fragment.requireContext().getPackageName());
                fragment.startActivity(preferencesEwus);
            }
            return;

            default: {
                EwusFragment fragment = this.fragment;
                // Clearing the field also fires PeselTextWatcher, which re-evaluates the now empty
                // number.
                fragment.peselEditText.setText("");
                fragment.covidStatusText.setVisibility(View.GONE);
                fragment.resultText.setCompoundDrawables(null, null, null, null);
                fragment.resultText.setTextColor(EwusFragment.NFZ_COLOR_NORMAL);
                fragment.resultText.setTextSize(16.0F);
                fragment.resultText.setText(
                        "Wprowadź numer PESEL i kliknij Wyślij");
            }
        }
    }
}
