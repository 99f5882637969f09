/*
 * Dispatches a Preference callback to one of three DrugsSettingsFragment handlers by mode and
 * returns that handler's boolean: 0 goes to onClearHistoryClick, 1 to onClearActivationClick, and
 * anything else to onResetDatabaseClick.
 */
package pl.mp.library.drugs;

import androidx.preference.Preference;
import androidx.preference.n_2;

public final class DrugsSettingsPreferenceListener implements n_2 {
    public final int mode;
    public final DrugsSettingsFragment fragment;

    public DrugsSettingsPreferenceListener(DrugsSettingsFragment drugsSettingsFragment, int mode) {
        this.mode = mode;
        this.fragment = drugsSettingsFragment;
    }

    @Override
    public final boolean c(Preference preference) {
        switch (this.mode) {
            case 0:
                return DrugsSettingsFragment.onClearHistoryClick(this.fragment, preference);
            case 1:
                return DrugsSettingsFragment.onClearActivationClick(this.fragment, preference);
            // Mode 2 and any out-of-range value both land here.
            default:
                return DrugsSettingsFragment.onResetDatabaseClick(this.fragment, preference);
        }
    }
}
