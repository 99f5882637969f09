/*
 * Holds the DataStore preferences key named "login" for string values.
 */
package app.debugmenu;

import androidx.datastore.preferences.core.Preferences;

public abstract class AuthKeys
{
    public static final Preferences.Key<String> loginKey = new Preferences.Key<>("login");
}
