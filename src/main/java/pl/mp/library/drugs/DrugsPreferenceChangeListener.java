/*
 * Routes a Preference callback to DrugsSettingsFragment, passing the fragment, the stored Licence
 * and the preference; mode 0 calls onLoginClick and any other mode calls onLicenceClick.
 */
package pl.mp.library.drugs;

import androidx.preference.Preference;
import androidx.preference.n_2;

import app.licence.Licence;

public final class DrugsPreferenceChangeListener implements n_2 {
    public final int mode;
    public final DrugsSettingsFragment fragment;
    public final Licence key;

    public DrugsPreferenceChangeListener(DrugsSettingsFragment drugsSettingsFragment, Licence licence, int mode) {
        this.mode = mode;
        this.fragment = drugsSettingsFragment;
        this.key = licence;
    }

    @Override
    public final boolean c(Preference preference) {
        switch (this.mode) {
            case 0:
                return DrugsSettingsFragment.onLoginClick(this.fragment, this.key, preference);
            default:
                return DrugsSettingsFragment.onLicenceClick(this.fragment, this.key, preference);
        }
    }
}
