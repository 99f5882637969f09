/*
 * Maps each LicenseType ordinal to a switch case number: NORMAL to 1, TRIAL to 2 and TRIAL_END to
 * 3, while any other constant stays at 0. Each assignment catches NoSuchFieldError, so a constant
 * absent at runtime leaves its entry at 0.
 */
package app.feeds;

import app.license.LicenseInfo;

public abstract class LicenseTypeMapping {
    public static final int[] $SwitchMap$app$license$LicenseInfo$LicenseType;

    static {
        int[] mapping = new int[LicenseInfo.LicenseType.values().length];
        try {
            mapping[LicenseInfo.LicenseType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LicenseInfo.LicenseType.TRIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LicenseInfo.LicenseType.TRIAL_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$license$LicenseInfo$LicenseType = mapping;
    }
}
