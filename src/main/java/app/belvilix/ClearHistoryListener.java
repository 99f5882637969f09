/*
 * Acts as both the click listener and the change listener for the preference screen that
 * EwusHistoryFragment builds. The fragment creates one instance per preference, and index fixes
 * its role. The change path rewrites summaries and titles from the incoming value before the
 * preference stores it, and calls back into the fragment for the credentials dialog. The click
 * path archives the logs through FileLogger and then asks whether to clear the history.
 */
package app.belvilix;

import androidx.preference.Preference;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import com.google.android.material.snackbar.Snackbar;

import app.taltania.FileLogger;

import pl.mp.empendium.R;
import pl.mp.library.drugs.FragmentDialogClickListener;

/**
 * Index 6 (export preference click) archives the logs and offers to clear the history; indices
 * 0-5 (changes of branch, type, identifier, login, PIN switch, PIN duration) show the new value
 * in the summary as onCreatePreferences does; a new login (3) or a switch of the PIN lock (4) opens
 * the credentials dialog.
 */
public final class ClearHistoryListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Chooses the branch in onPreferenceChange; the fragment registers 6 only as a click listener,
     * so changes arrive here with indices 0 to 5.
     */
    public final int index;
    public final EwusHistoryFragment fragment;

    public ClearHistoryListener(EwusHistoryFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EwusHistoryFragment f = this.fragment;
        // The returned instance is not used; this call runs before the static archiveLogs call.
        FileLogger.getInstance(f.getContext());
        String tmp = FileLogger.archiveLogs(f.getContext());
        // archiveLogs reports through its string: empty means the save failed, "0" means there was
        // nothing to archive, and anything else is shown to the user as the saved location.
        if (tmp.length() == 0) {
            Snackbar.make(f.getView(), R.string.ewus_history_save_failed, Snackbar.LENGTH_SHORT).show();
        } else if (tmp.equals("0")) {
            Snackbar.make(f.getView(), R.string.ewus_no_history, Snackbar.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(f.getContext());
            builder.setMessage("Potwierdzenia eWUŚ zostały zapisane jako: " + tmp + "\r\nCzy chcesz wyczyścić historię?");
            // Not cancelable, so the dialog closes only through one of its two buttons; the
            // positive one hands the fragment to FragmentDialogClickListener with code 3.
            builder.setCancelable(false);
            builder.setPositiveButton("Tak", new FragmentDialogClickListener(f, 3));
            builder.setNegativeButton("Nie", (dialog, which) -> dialog.cancel());
            builder.create().show();
        }
        // Returning true marks the click as handled.
        return true;

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        EwusHistoryFragment f = this.fragment;
        // A null value becomes an empty string, so the summary code below never dereferences null.
        String value = newValue == null ? "" : newValue.toString();
        switch (index) {
            case 0:
            case 1: {
                ListPreference list = (ListPreference) preference;
                int i = list.findIndexOfValue(value);
                // findIndexOfValue returns -1 for an unknown value, which gives an empty summary
                // instead of an out-of-range array read.
                list.setSummary(i < 0 ? "" : list.getEntries()[i]);
                if (index == 1) {
                    // Uses the same rule as onCreatePreferences: entry index 1 of the type list
                    // gets one identifier title, and every other index gets the other.
                    f.identPreference.setTitle(i == 1 ? "Identyfikator świadczeniodawcy" : "Kod personelu");
                }
                break;
            }
            case 2:
            case 3:
                preference.setSummary(value);
                // A login change passes the checkbox's current state, so the dialog shows the PIN
                // field only while the PIN lock is on.
                if (index == 3) f.showCredentialsDialog(f.passPreference.isChecked());
                break;
            case 4:
                // The checkbox still holds its old state while this listener runs, so newValue
                // decides both the duration list's enabled state and the PIN field.
                // Boolean.TRUE.equals treats null or any non-Boolean as false.
                f.passDurationPreference.setEnabled(Boolean.TRUE.equals(newValue));
                f.showCredentialsDialog(Boolean.TRUE.equals(newValue));
                break;
            default: {
                ListPreference list = f.passDurationPreference;
                if (value.equals("0")) {
                    list.setSummary("Zawsze pytaj o PIN");
                } else {
                    // Builds the same text as onCreatePreferences: the chosen entry's label with
                    // every "co " removed, appended to the fixed prefix.
                    list.setSummary("Pamiętaj wprowadzony PIN przez " + list.getEntries()[list.findIndexOfValue(value)].toString().replace("co ", ""));
                }
            }
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
