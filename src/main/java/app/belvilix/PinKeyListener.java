/*
 * Handles the Enter key on the PIN field (mode 0) and the password field (any other mode) of
 * EwusFragment's unlock overlay. A successful entry puts the password into the fragment's
 * ewusRequest, hides the overlay with the slide animation and enables the PESEL field and OK
 * button. The fragment must have created ewusRequest before the overlay is used.
 */
package app.belvilix;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.secure.prefs.EncryptedPrefs;

import java.util.Date;

public final class PinKeyListener implements View.OnKeyListener {
    public final int mode;
    public final EwusFragment fragment;

    public PinKeyListener(final EwusFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only the key press counts; its release comes after the field was cleared.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                    EwusFragment fragment = this.fragment;
                    // The PIN is copied into the fragment before decryption is tried, so
                    // enteredPin also holds a wrong PIN.
                    fragment.enteredPin = fragment.pinEditText.getText().toString();

                    try {
                        // the stored password can only be decrypted with the correct PIN
                        EncryptedPrefs prefs =
                                new EncryptedPrefs(fragment.requireContext(), fragment.enteredPin);
                        // If opening or reading the store throws WrappedRuntimeException, the
                        // steps below are skipped and the PIN is neither saved nor timestamped.
                        fragment.ewusRequest.password = prefs.getString("pwd");
                        ((InputMethodManager) fragment.requireActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(fragment.pinEditText.getWindowToken(), 0);
                        // savedPin and pinTimestamp let showPinEntry reuse this PIN until the
                        // configured number of hours has passed.
                        fragment.savedPin = fragment.enteredPin;
                        fragment.prefsName = fragment.enteredPin;
                        fragment.pinTimestamp = new Date();
                        fragment.passwordEditText.setVisibility(View.GONE);
                        fragment.pinEditText.setVisibility(View.GONE);
                        fragment.passwordLayout.setVisibility(View.GONE);
                        fragment.pinLayout.setVisibility(View.GONE);
                        fragment.passLayout.startAnimation(fragment.slideUpAnimation);
                        fragment.passLayout.setVisibility(View.INVISIBLE);
                        fragment.peselEditText.setEnabled(true);
                        fragment.okButton.setEnabled(true);
                        fragment.pinEditText.setText("");
                    } catch (WrappedRuntimeException ex) {
                        // A wrong PIN clears the field and shows the error label, leaving the
                        // overlay open.
                        fragment.pinEditText.setText("");
                        fragment.pinWrongText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other key hides the error label again once the user starts typing a new
                    // PIN.
                    fragment.pinWrongText.setVisibility(View.GONE);
                }
            }
            // Returning false lets the field handle every key normally, including the characters
            // being typed.
            return false;
            default: {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EwusFragment fragment = this.fragment;

                    // The typed password is stored without any check and, unlike a PIN, gets no
                    // timestamp, so it lasts only as long as ewusRequest.
                    String password = fragment.passwordEditText.getText().toString();
                    try {
                        ((InputMethodManager) fragment.requireActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(fragment.passwordEditText.getWindowToken(),
                                        0);
                        fragment.passwordEditText.setVisibility(View.GONE);
                        fragment.passwordLayout.setVisibility(View.GONE);
                        fragment.pinLayout.setVisibility(View.GONE);
                        fragment.pinEditText.setVisibility(View.GONE);
                        fragment.ewusRequest.password = password;
                        fragment.prefsName = password;
                        fragment.passLayout.startAnimation(fragment.slideUpAnimation);
                        fragment.passLayout.setVisibility(View.INVISIBLE);
                        fragment.peselEditText.setEnabled(true);
                        fragment.okButton.setEnabled(true);
                        // Clearing the field after copying keeps the password out of the hidden
                        // view.
                        fragment.passwordEditText.setText("");
                    } catch (WrappedRuntimeException ex) {
                    }
                }
            }
            return false;
        }
    }
}
