/*
 * Reads the fragment's inputs on each click. It either stops with a message in statusText or
 * writes both values and dismisses the dialog. The handler keeps no state beyond fragment and
 * kind.
 */
package dialogs;

import android.preference.PreferenceManager;
import android.view.View;

import app.belvilix.EwusHistoryFragment;
import app.secure.prefs.EncryptedPrefs;

/**
 * OK button of the eWUŚ credentials dialog (kind 6): stores the NFZ password (identInput) and the
 * MFA secret (qrInput) encrypted in "ewus-preferences", under the PIN (pinInput) when the PIN lock
 * is on, else under the password itself; a wrong entry is shown in statusText.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final EwusHistoryFragment fragment;

    public DialogClickHandler(int kind, EwusHistoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EwusHistoryFragment f = fragment;
        String password = f.identInput.getText().toString();
        String pin = f.pinInput.getText().toString();
        // ewusPassPref defaults to false. Without that setting the PIN field is ignored and the
        // encryption key is the password.
        boolean usePin = PreferenceManager.getDefaultSharedPreferences(f.requireContext()).getBoolean("ewusPassPref", false);
        if (password.isEmpty()) {
            f.statusText.setText("Wprowadź hasło");
            return;
        }
        // Only the length is checked: "12a4" passes, while "123" and "12345" are rejected.
        if (usePin && pin.length() != 4) {
            f.statusText.setText("PIN musi mieć 4 cyfry");
            return;
        }
        EncryptedPrefs prefs = new EncryptedPrefs(f.requireContext(), usePin ? pin : password);
        prefs.putEncrypted("pwd", password);
        prefs.putEncrypted("mfa", f.qrInput.getText().toString().trim());
        // The dialog closes only after both values are written. An early return above leaves it
        // open with its message.
        f.binding.dismiss();
    }
}
