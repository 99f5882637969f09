package app.eula;

import s5.c_2;

/**
 * Holds the preference key that records whether the EULA has been accepted.
 */
public abstract class EulaPreferences {
    public static final c_2 EULA_ACCEPTED_KEY = new c_2("eula_accepted");
}
