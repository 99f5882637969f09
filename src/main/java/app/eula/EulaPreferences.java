/*
 * Declares one boolean DataStore preferences key, stored under the name eula_accepted.
 */
package app.eula;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class EulaPreferences {
    public static final Preferences.Key<Boolean> EULA_ACCEPTED_KEY = PreferencesKeys.booleanKey("eula_accepted");
}
